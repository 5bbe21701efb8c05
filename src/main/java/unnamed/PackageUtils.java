package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.blankj.utilcode.util.Utils;

public class PackageUtils {

    /**
     * The app's own package name.
     */
    public static String getAppName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * The package of the default home (launcher) app; "" when none resolves.
     */
    public static String getDefaultPackage() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = Utils.getApp().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null ? "" : info.activityInfo.packageName;
    }

    /**
     * True for a null, empty or all-blank package name.
     */
    public static boolean isPackageIgnored(String packageName) {
        return packageName == null || packageName.trim().length() == 0;
    }
}
