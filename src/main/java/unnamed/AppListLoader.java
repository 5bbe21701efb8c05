/*
 * Scans the installed packages and posts per-package progress to the UI thread. It collects the
 * user-installed apps other than this one into the activity's appList. When the scan ends, the
 * list is sorted newest install first, the progress bar is hidden, a count is shown and the list
 * is handed to the adapter. Each package adds an 8 ms pause, so 200 packages take at least 1.6 s.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.ui.AppManageActivity;

import com.blankj.utilcode.util.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListLoader implements Runnable {
    public final AppManageActivity activity;

    public AppListLoader(AppManageActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        List<PackageInfo> packageInfoList = AppUtils.getInstalledPackages();
        // Max equals the package count while the posted progress uses 0-based indices. The bar
        // therefore reaches size - 1 at the last package, for example 49 of 50.
        this.activity.progressBar.setMax(packageInfoList.size());
        PackageManager pm = Utils.getApp().getPackageManager();
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = packageInfoList.get(i);
            ApplicationInfo info = packageInfo.applicationInfo;
            final String label = info.loadLabel(pm).toString();
            try {
                // If this sleep is interrupted, the trace is printed and no progress update is
                // posted for this package. The package is still filtered and may still be added.
                Thread.sleep(8L);
                // Copied to a final local so the posted runnable captures this package's own
                // index.
                final int index = i;
                this.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        AppListLoader.this.activity.progressBar.setProgress(index);
                        AppListLoader.this.activity.titleText.setText(String.format(AppListLoader.this.activity.getString(R.string.app_manage_scanning), label));
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            boolean isSystem = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            long installTime = packageInfo.firstInstallTime;
            // System apps and this app's own package are left out, so every bean added has
            // isSystem false.
            if (!isSystem && !packageInfo.packageName.equals(AppUtils.getAppPackageName())) {
                this.activity.appList.add(new SpeedStartBean(packageInfo.packageName, label, isSystem, installTime));
            }
        }
        // Newest installs first.
        Collections.sort(this.activity.appList, new Comparator<SpeedStartBean>() {
            // Sorts by install time, largest first, because a larger lhs returns -1. For example,
            // times 300, 100 and 200 sort to 300, 200, 100; equal times compare as 0.
            public int compare(SpeedStartBean lhs, SpeedStartBean rhs) {
                if (lhs.getInstallTime() > rhs.getInstallTime()) {
                    return -1;
                }
                return lhs.getInstallTime() == rhs.getInstallTime() ? 0 : 1;
            }
        });
        // The count and list are shown only after sorting has finished.
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                AppListLoader.this.activity.progressBar.setVisibility(View.INVISIBLE);
                AppListLoader.this.activity.titleText.setText(String.format(AppListLoader.this.activity.getString(R.string.app_manage_count), Integer.valueOf(AppListLoader.this.activity.appList.size())));
                AppListLoader.this.activity.adapter.setNewData(AppListLoader.this.activity.appList);
            }
        });
    }
}
