package unnamed;

import com.blankj.utilcode.util.Utils;

public class PackageUtils {

    /**
     * The app's own package name.
     */
    public static String getAppName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * The package the app-lock thread never locks: the app's own, whose lock screens cover the
     * locked apps.
     */
    public static String getDefaultPackage() {
        return getAppName();
    }

    /**
     * True for a null, empty or all-blank package name.
     */
    public static boolean isPackageIgnored(String packageName) {
        return packageName == null || packageName.trim().length() == 0;
    }
}
