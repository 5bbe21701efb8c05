package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class ApkUtils {

    /** Label, package name and icon of an apk file; all null when the file does not parse. */
    public static class ApkMeta {
        public String appName;
        public String packageName;
        public Drawable icon;
    }

    public static ApkMeta getApkMeta(File file) {
        ApkMeta meta = new ApkMeta();
        PackageManager packageManager = Utils.getApp().getPackageManager();
        String path = file.getAbsolutePath();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Label and icon are read from the archive itself.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            meta.appName = appInfo.loadLabel(packageManager).toString();
            meta.packageName = packageInfo.packageName;
            meta.icon = appInfo.loadIcon(packageManager);
        }
        return meta;
    }
}
