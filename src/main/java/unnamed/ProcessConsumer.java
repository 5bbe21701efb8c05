package unnamed;

import app.selravio.clean.booster.battery.ui.CleanActivity;

import io.reactivex.functions.Consumer;

/**
 * Receives the process loader's signal that the process group is filled: marks the process icon
 * done and sets processLoaded.
 */
public class ProcessConsumer implements Consumer<Long> {

    public final CleanActivity activity;

    public ProcessConsumer(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long loaded) {
        JunkScanConsumer.done(CleanActivity.getProcessIcon(activity));
        activity.processLoaded = true;
        CleanActivity.onScanFinished(activity);
    }
}
