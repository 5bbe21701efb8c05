package unnamed;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

public class PermissionUtils {

    public static boolean hasUsageStatsPermission(Activity activity) {
        return BackgroundBlurHelper.hasUsageStatsPermission(activity);
    }

    /**
     * True when this app has notification-listener access.
     */
    public static boolean isInWhitelist(Activity activity) {
        return NotificationManagerCompat.getEnabledListenerPackages(activity)
                .contains(activity.getPackageName());
    }
}
