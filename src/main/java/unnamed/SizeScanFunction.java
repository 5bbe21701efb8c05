package unnamed;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.CleanActivity;

import io.reactivex.functions.Function;

/**
 * Maps each poll tick of the app-cache scan to the progress line: the app being measured.
 */
public class SizeScanFunction implements Function<Long, String> {

    public final CleanActivity activity;
    public final JunkScanner scanner;

    public SizeScanFunction(CleanActivity activity, JunkScanner scanner) {
        this.activity = activity;
        this.scanner = scanner;
    }

    @Override
    public String apply(Long tick) {
        return activity.getString(R.string.clean_scanning, scanner.currentName);
    }
}
