package unnamed;

import android.widget.ImageView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.CleanActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the file scan's progress on the clean screen: the progress line, and the growth of its
 * size (kept in scannedSize) added to the screen's total. When the scan is over it marks the file
 * icons done, sets junkLoaded and stops polling.
 */
public class JunkScanConsumer implements Consumer<String> {

    public final CleanActivity activity;
    public final FileJunkScanner scanner;
    public final long[] scannedSize;

    public JunkScanConsumer(CleanActivity activity, FileJunkScanner scanner, long[] scannedSize) {
        this.activity = activity;
        this.scanner = scanner;
        this.scannedSize = scannedSize;
    }

    @Override
    public void accept(String progress) {
        long size = scanner.totalSize;
        activity.totalSize += size - scannedSize[0];
        scannedSize[0] = size;
        CleanActivity.updateSizeText(activity);
        CleanActivity.getCountText(activity).setText(progress);
        if (!scanner.running) {
            done(CleanActivity.getResidualIcon(activity));
            done(CleanActivity.getSystemIcon(activity));
            done(CleanActivity.getApkIcon(activity));
            done(CleanActivity.getLogIcon(activity));
            done(CleanActivity.getThumbIcon(activity));
            activity.junkLoaded = true;
            activity.junkSubscription.dispose();
            CleanActivity.onScanFinished(activity);
        }
    }

    public static void done(ImageView icon) {
        icon.clearAnimation();
        icon.setImageResource(R.drawable.ic_clean_scan_done);
    }
}
