package unnamed;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.CleanActivity;

import io.reactivex.functions.Function;

/**
 * Maps each poll tick of the file scan to the progress line: the file being read.
 */
public class JunkScanFunction implements Function<Long, String> {

    public final CleanActivity activity;
    public final FileJunkScanner scanner;

    public JunkScanFunction(CleanActivity activity, FileJunkScanner scanner) {
        this.activity = activity;
        this.scanner = scanner;
    }

    @Override
    public String apply(Long tick) {
        String path = scanner.currentPath;
        return path == null ? "" : activity.getString(R.string.clean_scanning, path);
    }
}
