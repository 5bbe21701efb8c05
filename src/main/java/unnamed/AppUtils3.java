package unnamed;

import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

/**
 * Package helpers on blankj AppUtils.
 */
public class AppUtils3 {

    /**
     * The app's launcher icon as an android.resource Uri, which Glide loads from that package.
     */
    public static Uri getIconUri(String packageName) {
        return Uri.parse("android.resource://" + packageName + "/" + AppUtils.getAppIconId(packageName));
    }

    public static String getAppPackageName() {
        return AppUtils.getAppPackageName();
    }

    public static boolean isSystemApp(String packageName) {
        return AppUtils.isAppSystem(packageName);
    }

    public static void launchApp(String packageName) {
        AppUtils.launchApp(packageName);
    }
}
