package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Environment;
import android.service.notification.StatusBarNotification;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.AppProcessInfo;
import app.selravio.clean.booster.battery.bean.SizeObject;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.lock.PatternView;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's static helpers: screens, running apps, sizes, dialogs, clipboard, stored lists, the
 * ongoing notification 4097 that MainService builds, usage and notification access, the battery and
 * app icons.
 */
public class AppUtils {
    public static NotificationManager notificationManager;
    public static Notification notification;
    /**
     * The dialog last shown by showCenteredDialog or showDialogView.
     */
    public static Dialog dialog;

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static void startActivityByClass(Activity activity, Class<? extends Activity> clazz) {
        ActivityUtils.startActivity(activity, clazz);
    }

    public static void startActivity(Activity activity, Intent intent) {
        ActivityUtils.startActivity(activity, intent);
    }

    /**
     * Starts from the application context, so from a receiver or service too.
     */
    public static void startActivityFromApp(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * Running apps other than this one and system apps, one entry per package (processName is the
     * package name, memory the summed PSS in bytes). Since Android 8 the process list holds only
     * this app, so apps used in the last hour (usage access) are added.
     */
    public static ArrayList<AppProcessInfo> getRunningApps(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<AppProcessInfo> apps = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // A process "pkg:remote" belongs to package pkg.
                AppProcessInfo app = newAppProcessInfo(context, process.processName.split(":")[0]);
                if (app == null) {
                    continue;
                }
                int index = apps.indexOf(app);
                if (index < 0) {
                    app.pid = process.pid;
                    app.uid = String.valueOf(process.uid);
                    apps.add(app);
                } else {
                    app = apps.get(index);
                }
                Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{process.pid});
                if (memoryInfos != null && memoryInfos.length > 0) {
                    app.memory += memoryInfos[0].getTotalPss() * 1024L;
                }
            }
        }
        List<AppProcessInfo> usedApps = getRecentlyUsedApps(context);
        if (usedApps != null) {
            for (AppProcessInfo app : usedApps) {
                if (!apps.contains(app)) {
                    apps.add(app);
                }
            }
        }
        return apps;
    }

    /**
     * An entry for the package, or null for this app and for system apps. A package the package
     * manager does not know keeps its package name as app name.
     */
    static AppProcessInfo newAppProcessInfo(Context context, String packageName) {
        if (packageName.equals(context.getPackageName())) {
            return null;
        }
        AppProcessInfo app = new AppProcessInfo();
        app.processName = packageName;
        app.appName = packageName;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            app.isSystem = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            app.appName = info.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed for this user: listed under its package name.
        }
        return app.isSystem ? null : app;
    }

    /**
     * Kills the background processes of the given apps, or of all running apps for null. Every
     * caller passes true for the flag, which selects nothing.
     */
    public static void killProcesses(Context context, List<AppProcessInfo> apps, boolean flag) {
        if (apps == null) {
            apps = getRunningApps(context);
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (AppProcessInfo app : apps) {
            activityManager.killBackgroundProcesses(app.processName);
        }
    }

    /**
     * Ends a phone boost: kills the given apps (all running ones for null), stores the time for
     * the five-minute cooldown and posts the finish event the home screen waits for.
     */
    public static void finishBoost(Context context, List<AppProcessInfo> apps) {
        killProcesses(context, apps, true);
        PrefsManager.getInstance().putLong("sp_last_speed_time", TimeUtils.currentTimeMillis());
        EventBus.getDefault().post(new SpeedFinishEvent("event_speed_finish"));
    }

    /**
     * Share of RAM in use, 0 to 100.
     */
    public static int getMemoryUsagePercent(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // With no total known the float division gives NaN, which casts to 0.
        return (int) ((memoryInfo.totalMem - memoryInfo.availMem) * 100f / memoryInfo.totalMem);
    }

    public static String getMemoryUsageText(Context context) {
        return getMemoryUsagePercent(context) + "%";
    }

    /**
     * Number and unit with a space between, in steps of 1024: 0 gives "0 B", 1536 "1.5 KB".
     */
    public static String formatBytes(long bytes) {
        SizeObject sizeObject = formatSizeObject(Utils.getApp(), bytes);
        return sizeObject.size + " " + sizeObject.suffix;
    }

    public static SizeObject formatSizeObject(Context context, long bytes) {
        float value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new SizeObject(SIZE_UNITS[unit], new DecimalFormat("0.##").format(value), value);
    }

    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int getColor(int colorId) {
        return ColorUtils.getColor(colorId);
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        BarUtils.setStatusBarColor(activity, color);
    }

    public static void applyStatusBarOffset(View view) {
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }

    public static Bitmap blurBitmap(Bitmap bitmap, int radius, boolean recycle) {
        return ImageUtils.stackBlur(bitmap, radius, recycle);
    }

    public static void showMessageDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    public static void showConfirmDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showSingleChoiceDialog(Activity activity, String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, checkedItem, listener)
                .show();
    }

    /**
     * Explains why the permission is needed; OK asks again, Cancel ends the request as denied.
     */
    public static void showPermissionDialog(Activity activity, final PermissionRequest.RationaleCallback.Request request) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_settings_dialog)
                .setMessage(R.string.rationale_ask)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.again(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.again(false);
                    }
                })
                .show();
    }

    /**
     * After a denial with "don't ask again": OK opens this app's system settings.
     */
    public static void showAlertDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_settings_dialog)
                .setMessage(R.string.rationale_ask_again)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * A spinner in the middle of the screen that the user cannot cancel; dismissDialog ends it.
     */
    public static void showCenteredDialog(Activity activity) {
        Dialog progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(new ProgressBar(activity));
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCancelable(false);
        progressDialog.show();
        dialog = progressDialog;
    }

    public static void showDialogView(Context context, View view, boolean cancelable) {
        Dialog viewDialog = new Dialog(context);
        viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewDialog.setContentView(view);
        viewDialog.setCancelable(cancelable);
        viewDialog.show();
        dialog = viewDialog;
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void setDialogWidth(Window window, int width) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
    }

    public static CharSequence getClipboardText() {
        return ClipboardUtils.getText();
    }

    public static void copyToClipboard(String text) {
        ClipboardUtils.copyText(text);
    }

    /**
     * The list stored as JSON under key, in the store PrefsManager uses; empty when none is stored.
     */
    public static <T> List<T> loadList(String key, Class<T> clazz) {
        List<T> list = GsonUtils.fromJson(PrefsManager.getInstance().getString(key), GsonUtils.getListType(clazz));
        return list == null ? new ArrayList<T>() : list;
    }

    public static void saveList(String key, List<?> list) {
        PrefsManager.getInstance().putString(key, GsonUtils.toJson(list));
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static List<PackageInfo> getInstalledPackages() {
        return Utils.getApp().getPackageManager().getInstalledPackages(0);
    }

    /**
     * Installed apps that have a launcher entry.
     */
    public static List<SpeedStartBean> getLaunchableApps() {
        PackageManager packageManager = Utils.getApp().getPackageManager();
        List<SpeedStartBean> apps = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages()) {
            if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                apps.add(new SpeedStartBean(info.packageName, info.applicationInfo.loadLabel(packageManager).toString(),
                        (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0, info.firstInstallTime));
            }
        }
        return apps;
    }

    public static void requireNonNullMessage(Object object, String message) {
        Objects.requireNonNull(object, message);
    }

    /**
     * True while notification 4097, which MainService builds, is shown; Settings can remove it.
     */
    private static boolean isNotificationShown() {
        if (notification != null) {
            for (StatusBarNotification shown : notificationManager.getActiveNotifications()) {
                if (shown.getId() == 4097) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the torch as on or off in notification 4097, while it is shown.
     */
    public static void updateNotificationSwitch(boolean on) {
        if (!isNotificationShown()) {
            return;
        }
        // MainService gives the notification one RemoteViews as both its small and its big view.
        notification.contentView.setImageViewResource(R.id.icon_quick_torch, on ? R.drawable.lc_torch_on : R.drawable.lc_torch_off);
        notificationManager.notify(4097, notification);
    }

    /**
     * Shows Wi-Fi as on or off in notification 4097 while it is shown, as MainService does when it
     * builds it.
     */
    public static void updateNotificationStatus(boolean on) {
        if (!isNotificationShown()) {
            return;
        }
        notification.contentView.setImageViewResource(R.id.icon_quick_wifi, on ? R.drawable.lc_wifi_on : R.drawable.lc_wifi_off);
        notification.contentView.setTextColor(R.id.tv_wifi, getColor(on ? R.color.white : R.color.gray_828489));
        notificationManager.notify(4097, notification);
    }

    /**
     * Posts notification 4098, which opens the junk cleaner. Android 8 and later only.
     */
    public static void showCleanNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "app.selravio.clean.booster.battery.CLEAN_CHANNEL_ID";
        manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent().setClassName(context, "app.selravio.clean.booster.battery.ui.CleanActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification cleanNotification = new Notification.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_clean))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(4098, cleanNotification);
    }

    /**
     * A pattern as the numbers of its cells in drawing order, counted row by row from 0 at the top
     * left to 8 at the bottom right.
     */
    public static String getPatternCode(List<PatternView.Cell> cells) {
        StringBuilder code = new StringBuilder();
        for (PatternView.Cell cell : cells) {
            code.append(cell.row * 3 + cell.column);
        }
        return code.toString();
    }

    /**
     * Apps other than this one and system apps used in the last hour, or null without usage
     * access. Usage stats give no memory, so memory stays 0.
     */
    public static List<AppProcessInfo> getRecentlyUsedApps(Context context) {
        if (!hasUsageStatsPermission(context)) {
            return null;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        long since = now - DateUtils.HOUR_IN_MILLIS;
        List<AppProcessInfo> apps = new ArrayList<>();
        for (UsageStats stats : usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, since, now)) {
            if (stats.getLastTimeUsed() >= since) {
                AppProcessInfo app = newAppProcessInfo(context, stats.getPackageName());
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
    public static boolean hasNotificationAccess(Context context) {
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

    /**
     * The app's launcher icon as an android.resource Uri, which Glide loads from that package.
     */
    public static Uri getIconUri(String packageName) {
        return Uri.parse("android.resource://" + packageName + "/" + com.blankj.utilcode.util.AppUtils.getAppIconId(packageName));
    }

    public static String getAppPackageName() {
        return com.blankj.utilcode.util.AppUtils.getAppPackageName();
    }

    public static boolean isSystemApp(String packageName) {
        return com.blankj.utilcode.util.AppUtils.isAppSystem(packageName);
    }

    public static void launchApp(String packageName) {
        com.blankj.utilcode.util.AppUtils.launchApp(packageName);
    }
}
