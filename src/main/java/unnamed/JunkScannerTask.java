package unnamed;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.List;

/**
 * Size scan of the installed apps: names every package, then asks for its cache size (through
 * StorageStatsManager on O and later, through the hidden getPackageSizeInfo before).
 */
public class JunkScannerTask implements Runnable {

    public final JunkScanner scanner;

    public JunkScannerTask(JunkScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        List<ApplicationInfo> apps = scanner.packageManager.getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            scanner.appNames.put(app.packageName,
                    app.loadLabel(scanner.packageManager).toString());
        }
        scanner.totalCount = apps.size();
        for (ApplicationInfo app : apps) {
            // The screen clears isScanning when it closes, which ends the scan.
            if (!scanner.isScanning) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JunkScanner.queryCacheSize(scanner, app.packageName);
            } else {
                scanner.queryPackageSize(app.packageName, scanner.new StatsObserver());
            }
        }
    }
}
