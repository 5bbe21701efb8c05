package unnamed;

import app.selravio.clean.booster.battery.ui.CleanActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the app-cache scan's progress on the clean screen: the progress line, and the growth of
 * its size (kept in scannedSize) added to the screen's total. When the scan is over it marks the
 * cache icon done, sets sizeLoaded and stops polling.
 */
public class SizeScanConsumer implements Consumer<String> {

    public final CleanActivity activity;
    public final JunkScanner scanner;
    public final long[] scannedSize;

    public SizeScanConsumer(CleanActivity activity, JunkScanner scanner, long[] scannedSize) {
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
        if (!scanner.isScanning) {
            JunkScanConsumer.done(CleanActivity.getCacheIcon(activity));
            activity.sizeLoaded = true;
            activity.sizeSubscription.dispose();
            CleanActivity.onScanFinished(activity);
        }
    }
}
