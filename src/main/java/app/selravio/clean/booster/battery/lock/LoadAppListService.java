/*
 * Runs on the IntentService worker thread. It goes through every launcher activity and, for each
 * package other than this app, looks up the lock table by package name before inserting a row with
 * the app's label.
 */
package app.selravio.clean.booster.battery.lock;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.litepal.crud.DataSupport;

/**
 * Adds a lock-table row for every launchable app but this one that has none yet; existing rows
 * keep their lock flags.
 */
public class LoadAppListService extends IntentService {

    public LoadAppListService() {
        super("LoadAppListService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        PackageManager packageManager = getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A package with several launcher activities comes up more than once. The first save is
        // visible to the next query, so the lookup keeps that package to a single row.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(launcherIntent, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!packageName.equals(getPackageName())
                    && DataSupport.where("packageName = ?", packageName).find(CommLockInfo.class).isEmpty()) {
                new CommLockInfo(packageName, resolveInfo.loadLabel(packageManager).toString()).save();
            }
        }
    }
}
