package unnamed;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.SimilarActivity;

import io.reactivex.functions.Function;

/**
 * Maps each poll tick of the similar-photo scan to the banner line: scanning, or what was found.
 */
public class ScanProgressMapper implements Function<Long, String> {

    public final SimilarActivity activity;

    public ScanProgressMapper(SimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public String apply(Long tick) {
        if (!SimilarImageStore.scanFinished) {
            return activity.getString(R.string.similar_scanning);
        }
        return activity.getString(R.string.similar_found, SimilarImageStore.imageCount, SimilarImageStore.groups.size());
    }
}
