package unnamed;

import app.selravio.clean.booster.battery.ui.SimilarActivity;

import io.reactivex.functions.Function;

/**
 * Maps each poll tick of the similar-photo scan to whether the scan is over, read once, so that
 * the subscriber shows one state.
 */
public class ScanProgressMapper implements Function<Long, Boolean> {

    public ScanProgressMapper(SimilarActivity activity) {
    }

    @Override
    public Boolean apply(Long tick) {
        return SimilarImageStore.scanFinished;
    }
}
