package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.text.format.DateUtils;

import app.selravio.clean.booster.battery.bean.AppProcessInfo;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers on usage access, notification access, the battery and app icons.
 */
public class AppUtils2 {

    /**
     * Apps other than this one and system apps used in the last hour, or null without usage
     * access. Usage stats give no memory, so memory stays 0.
     */
    public static List<AppProcessInfo> getRunningProcesses(Context context) {
        if (!hasUsageStatsPermission(context)) {
            return null;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        long since = now - DateUtils.HOUR_IN_MILLIS;
        List<AppProcessInfo> apps = new ArrayList<>();
        for (UsageStats stats : usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, since, now)) {
            if (stats.getLastTimeUsed() >= since) {
                AppProcessInfo app = AppUtils.newAppProcessInfo(context, stats.getPackageName());
                if (app != null && !apps.contains(app)) {
                    apps.add(app);
                }
            }
        }
        return apps;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        return BackgroundBlurHelper.hasUsageStatsPermission(context);
    }

    /**
     * True when this app may read notifications (notification listener access).
     */
    public static boolean isInWhitelist(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Charge in percent, from the sticky battery broadcast; 0 while none has been sent.
     */
    public static float getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    /**
     * E.g. "5 minutes ago"; older than a week, the date.
     */
    public static String formatElapsedTime(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static Drawable getAppIcon(String packageName) {
        return com.blankj.utilcode.util.AppUtils.getAppIcon(packageName);
    }
}
