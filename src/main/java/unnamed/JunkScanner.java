/*
 * Collects per-app cache sizes for a junk list. It uses either the hidden PackageManager
 * getPackageSizeInfo method, called by reflection with StatsObserver as the callback, or
 * StorageStatsManager on API 26 and later. Each package result adds a JunkInfo to junkInfos and
 * its size to totalSize when the size is above zero, then calls finishScan and increments
 * completedCount. finishScan copies totalSize into the first group of the callback's items and
 * attaches the sorted results once the last package arrives. totalCount and the entries of
 * appNames are never set in this class, yet the completion check and the names depend on them.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.Settings;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.JunkGroup;
import app.selravio.clean.booster.battery.bean.JunkInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

public class JunkScanner {
    public ArrayList<JunkInfo> junkInfos = new ArrayList<>();
    // App names by package name
    public HashMap<String, String> appNames = new HashMap<String, String>();
    public PackageManager packageManager;
    /**
     * Packages handled so far. It is incremented after finishScan, so inside finishScan it does
     * not yet include the current package.
     */
    public int completedCount;
    public int totalCount;
    /**
     * Running sum of counted cache sizes in bytes.
     */
    public long totalSize = 0;
    /**
     * Cleared by finishScan on the last package; nothing in this class sets it true.
     */
    public boolean isScanning;
    public JunkDataHolder callback;
    public Context context;
    /**
     * May be null when appNames has no entry for the package.
     */
    public String currentName = "";
    /**
     * Null below API 26, and queryCacheSize uses it without a check, so that method needs API 26
     * or later.
     */
    public StorageStatsManager storageStatsManager;

    public JunkScanner(JunkDataHolder callback, Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        this.callback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            storageStatsManager = (StorageStatsManager) this.context.getSystemService(
                    Context.STORAGE_STATS_SERVICE);
        }
    }

    /**
     * The result arrives later through observer, not as a return value. If reflection fails, the
     * error is only printed, and nothing here calls finishScan or advances completedCount for that
     * package.
     */
    public void queryPackageSize(String packageName, IPackageStatsObserver.Stub observer) {
        PackageManager pm;
        try {
            pm = BaseApplication.appContext.getPackageManager();
            // Get the getPackageSizeInfo method with reflection
            Method mGetSize = pm.getClass().getMethod("getPackageSizeInfo",
                    String.class, IPackageStatsObserver.class);
            // The second parameter is the observer object to be used for callback
            mGetSize.invoke(pm, packageName, observer);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it updates the enclosing scanner's list and totals directly.
     */
    public class StatsObserver extends IPackageStatsObserver.Stub {
        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
            JunkInfo junkInfo = new JunkInfo(0, stats.packageName);
            junkInfo.name = appNames.get(junkInfo.mPackageName);
            // Adds internal and external cache together, for example 4096 + 1024 = 5120.
            junkInfo.mSize = stats.cacheSize + stats.externalCacheSize;
            currentName = junkInfo.name;
            // Failed or zero-size results are dropped but still count toward completion below.
            if (succeeded && junkInfo.mSize > 0L) {
                junkInfos.add(junkInfo);
                totalSize += junkInfo.mSize;
            }
            finishScan();
            completedCount++;
        }
    }

    /**
     * When callback.items is not null, it must hold a JunkGroup at index 0; get(0) throws on an
     * empty list.
     */
    public final void finishScan() {
        ArrayList<MultiItemEntity> items = callback.items;
        if (items != null) {
            JunkGroup group = (JunkGroup) items.get(0);
            group.mSize = totalSize;

            // For example, with totalCount 3 this passes on the third result, because
            // completedCount is still 2 at that point.
            if (completedCount + 1 == totalCount) {

                JunkInfo junkInfo = new JunkInfo();
                junkInfo.name = BaseApplication.appContext.getString(R.string.user_junk);
                // Sorting by JunkInfo's natural order and then reversing leaves the results in
                // descending order.
                Collections.sort(junkInfos);
                Collections.reverse(junkInfos);
                junkInfo.mSize = totalSize;
                junkInfo.mChildren = junkInfos;
                junkInfo.mIsVisible = true;
                junkInfo.mIsChild = false;
                ArrayList<MultiItemEntity> arrayList = new ArrayList<>();
                arrayList.add(junkInfo);

                if (items.size() > 0) {
                    group.mScanStatus = 1;
                    group.mSubItems.addAll(junkInfos);
                    group.mSize = totalSize;
                }
                callback.items = items;

                isScanning = false;
            }
        }
    }

    // Reads the cache size of a package through StorageStatsManager when usage access is granted
    public static void queryCacheSize(JunkScanner scanner, String packageName) {
        // Checks that some activity handles the usage-access settings intent and that this app
        // holds the GET_USAGE_STATS op. If either check fails, no size is recorded, but the
        // package still counts as completed.
        PackageManager packageManager = scanner.context.getPackageManager();
        if (packageManager.queryIntentActivities(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(scanner.context.getPackageName(), 0);
                if (((AppOpsManager) scanner.context.getSystemService(Context.APP_OPS_SERVICE))
                        .checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName)
                        == AppOpsManager.MODE_ALLOWED) {
                    UUID uuid = StorageManager.UUID_DEFAULT;
                    int uid;
                    try {
                        // If the package is not found, uid is set to -1 and the query is still
                        // made with that value.
                        uid = scanner.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).uid;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        uid = -1;
                    }
                    StorageStats stats = null;
                    try {
                        // An IOException leaves stats null, so nothing is added for this package.
                        stats = scanner.storageStatsManager.queryStatsForUid(uuid, uid);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (stats != null) {
                        JunkInfo junkInfo = new JunkInfo(0, packageName);
                        junkInfo.name = scanner.appNames.get(junkInfo.mPackageName);
                        junkInfo.mSize = stats.getCacheBytes();
                        scanner.currentName = junkInfo.name;
                        // Counts only getCacheBytes, whereas StatsObserver also adds external
                        // cache.
                        if (junkInfo.mSize > 0L) {
                            scanner.junkInfos.add(junkInfo);
                            scanner.totalSize += junkInfo.mSize;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // In this case finishScan runs here and again below, while completedCount still
                // advances only once.
                scanner.finishScan();
                e.printStackTrace();
            }
        }
        scanner.finishScan();
        scanner.completedCount++;
    }

}
