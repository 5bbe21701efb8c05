/*
 * Keeps the app's foreground notification and hosts the receivers and listeners that drive the
 * popups. onCreate posts the notification, registers MainReceiver and UninstallReceiver, adds a
 * clipboard listener and, if app lock is on, starts a polling thread. onDestroy removes these and
 * stops the thread through the static running flag. Callers start it through startServiceSafely,
 * which chooses a foreground or plain start by preference and Android version, and may pass
 * speed_pop_start to open the speed popup. The lock thread checks the foreground app every 500 ms,
 * relocks the last app when the user returns home, and shows the gesture unlock screen for locked
 * apps.
 */
package app.selravio.clean.booster.battery.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.CommLockInfo;
import app.selravio.clean.booster.battery.receiver.MainReceiver;
import app.selravio.clean.booster.battery.receiver.UninstallReceiver;
import app.selravio.clean.booster.battery.ui.CPUCoolActivity;
import app.selravio.clean.booster.battery.ui.CleanActivity;
import app.selravio.clean.booster.battery.ui.ClipboardActivity;
import app.selravio.clean.booster.battery.ui.ScanActivity;
import app.selravio.clean.booster.battery.ui.SpeedPopupActivity;
import app.selravio.clean.booster.battery.ui.lock.GestureUnlockActivity;
import app.selravio.clean.booster.battery.utils.NotificationReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

import unnamed.AppUtils;
import unnamed.ClipboardChangeListener;
import unnamed.LockStateManager;
import unnamed.LogUtils;
import androidx.core.app.NotificationCompat;
import unnamed.PackageUtils;
import unnamed.PrefsManager;
import com.blankj.utilcode.util.ThreadUtils;
import unnamed.TimeUtils;

public class MainService extends Service {

    /**
     * Set in onCreate and read by getHomePackages and the lock thread, so both need onCreate to
     * have run first.
     */
    public static MainService instance;
    public UninstallReceiver uninstallReceiver;
    public ClipboardManager clipboardManager;
    public ClipboardManager.OnPrimaryClipChangedListener clipboardListener;
    public MainReceiver screenReceiver;

    public long lastCheckTime = 0;
    public long lastNotifyTime = 0;
    public String lastPackageName = "";

    /**
     * Rebuilds the foreground notification, for example so the Wi-Fi button shows the current
     * state.
     */
    public static void refreshNotification(MainService mainService) {
        mainService.showForegroundNotification();
    }

    public class LocalBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients reach the running instance directly through LocalBinder.getService.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Posted before any other setup, because a service started with startForegroundService
        // must call startForeground soon or the system stops it.
        showForegroundNotification();

        instance = this;
        screenReceiver = new MainReceiver();
        uninstallReceiver = new UninstallReceiver();

        // Screen on and off broadcasts reach only receivers registered at run time, so
        // MainReceiver works only while this service lives.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_BATTERY_LOW);
        screenFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        screenFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        screenFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(screenReceiver, screenFilter);

        IntentFilter uninstallFilter = new IntentFilter();
        uninstallFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and without this data scheme the filter would
        // match none of them.
        uninstallFilter.addDataScheme("package");
        registerReceiver(uninstallReceiver, uninstallFilter);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardListener = new ClipboardChangeListener(this);
        clipboardManager.addPrimaryClipChangedListener(clipboardListener);

        // The lock thread starts only if app_lock_state is on when the service is created.
        if (PrefsManager.getInstance().getBoolean("app_lock_state")) {
            startAppLockThread();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system recreates the sticky service after killing it.
        if (intent != null) {
            int speed_pop_start = intent.getIntExtra("speed_pop_start", 0);
            if (speed_pop_start == 1) {
                // Gathers the running-app list on a pool thread, then starts the popup on the main
                // looper. This fills BaseApplication.processList before SpeedPopupActivity opens.
                ThreadUtils.getCachedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        BaseApplication.processList = AppUtils.getRunningApps(getApplicationContext());
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.startActivityFromApp(
                                        new Intent(MainService.this, SpeedPopupActivity.class));
                            }
                        });
                    }
                });
            }

        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (clipboardManager != null && clipboardListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
        // Both receivers were registered in onCreate. Unregistering a receiver that is not
        // registered throws, so these calls depend on onCreate having finished.
        unregisterReceiver(screenReceiver);
        unregisterReceiver(uninstallReceiver);
        // Ends the lock thread; onCreate starts it again while the app lock is on.
        running = false;
        // Removes the notification that startForeground posted.
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Shown only when sp_clipboard and sp_clipboard_notification are both on; each defaults to
     * true.
     */
    public final void showClipboardNotification() {
        if (!PrefsManager.getInstance()
                .getBoolean("sp_clipboard", true)) {
            return;
        }
        if (!PrefsManager.getInstance()
                .getBoolean("sp_clipboard_notification", true)) {
            return;
        }
        Context context = getApplicationContext();
        // Stores the manager in a shared AppUtils field, which showForegroundNotification also
        // overwrites.
        AppUtils.notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_layout_clipboard);
        Intent intent = new Intent(context, ClipboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the layout root opens ClipboardActivity in a new task.
        remoteViews.setOnClickPendingIntent(R.id.ll_root,
                PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Shows the posting time as hours and minutes, using the device locale.
        remoteViews.setTextViewText(R.id.tv_time,
                TimeUtils.formatDate(new SimpleDateFormat("HH:mm", Locale.getDefault())));
        Intent clickIntent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, clickIntent, PendingIntent.FLAG_IMMUTABLE);

        Notification notification;
        // From Android 8.0 every notification needs a channel. Creating a channel whose id already
        // exists does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getString(R.string.app_name);
            String channelId = "app.selravio.clean.booster.battery.CLIPBOARD_CHANNEL_ID";
            NotificationChannel channel = new NotificationChannel(channelId, name,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setShowBadge(false);
            AppUtils.notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setOngoing(false)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setCustomBigContentView(remoteViews)
                    .setCustomContentView(remoteViews)
                    .setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            // Before 8.0 there are no channels, so the builder's priority sets how prominent the
            // notification is.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
            builder.setOngoing(false);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }

        // Id 4099 is separate from the foreground notification's 4097. Posting it again replaces
        // the earlier clipboard notice.
        AppUtils.notificationManager.notify(4099, notification);
    }

    public final void showForegroundNotification() {
        // Below Android 7.0 this method does nothing, so startForeground is never called there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = getApplicationContext();
            AppUtils.notificationManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.notification_layout);
            // The three activity PendingIntents all use request code 0 but target different
            // activities, so they don't replace one another.
            Intent intent = new Intent(context, ScanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 0);
            remoteViews.setOnClickPendingIntent(R.id.rl_phone,
                    PendingIntent.getActivity(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            Intent intentClean = new Intent(context, CleanActivity.class);
            intentClean.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            remoteViews.setOnClickPendingIntent(R.id.rl_cleaner,
                    PendingIntent.getActivity(context, 0, intentClean,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            Intent intentCPUCool = new Intent(context, CPUCoolActivity.class);
            intentCPUCool.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            remoteViews.setOnClickPendingIntent(R.id.rl_cpu,
                    PendingIntent.getActivity(context, 0, intentCPUCool,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // The flashlight and Wi-Fi buttons send broadcasts to NotificationReceiver and are
            // told apart by action. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the
            // same action.
            Intent intentFlashlight = new Intent(context, NotificationReceiver.class);
            intentFlashlight.setAction(
                    "app.selravio.clean.booster.battery.notification_torch");
            remoteViews.setOnClickPendingIntent(R.id.rl_flashlight,
                    PendingIntent.getBroadcast(context, 0, intentFlashlight,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            Intent intentWifi = new Intent(context, NotificationReceiver.class);
            intentWifi.setAction(
                    "app.selravio.clean.booster.battery.notification_wifi");
            remoteViews.setOnClickPendingIntent(R.id.rl_wlan,
                    PendingIntent.getBroadcast(context, 0, intentWifi,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            // Wi-Fi state is read once, when the view is built. If reading it fails, the button
            // shows its off look.
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                boolean wifiEnabled = wifiManager != null && wifiManager.isWifiEnabled();
                if (wifiEnabled) {
                    remoteViews.setImageViewResource(R.id.icon_quick_wifi, R.drawable.lc_wifi_on);
                    remoteViews.setTextColor(R.id.tv_wifi, AppUtils.getColor(R.color.white));
                } else {
                    remoteViews.setImageViewResource(R.id.icon_quick_wifi, R.drawable.lc_wifi_off);
                    remoteViews.setTextColor(R.id.tv_wifi, AppUtils.getColor(R.color.gray_828489));
                }
            } catch (Exception e) {
                remoteViews.setImageViewResource(R.id.icon_quick_wifi, R.drawable.lc_wifi_off);
                remoteViews.setTextColor(R.id.tv_wifi, AppUtils.getColor(R.color.gray_828489));
                e.printStackTrace();
            }

            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String name = context.getString(R.string.app_name);
                String channelId = "app.selravio.clean.booster.battery.MAIN_CHANNEL_ID";
                NotificationChannel channel = new NotificationChannel(channelId,
                        name, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(false);
                channel.enableLights(false);
                channel.setShowBadge(false);
                AppUtils.notificationManager.createNotificationChannel(channel);
                Notification.Builder builder = new Notification.Builder(context, channelId)
                        .setOngoing(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(false)
                        .setCustomBigContentView(remoteViews)
                        .setCustomContentView(remoteViews);
                notification = builder.build();
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                builder.setOngoing(true);
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setCustomContentView(remoteViews);
                builder.setCustomBigContentView(remoteViews);
                notification = builder.build();
            }
            // Kept in AppUtils so other code can reach the current notification.
            AppUtils.notification = notification;
            // Uses id 4097, so calling this again updates the same notification in place.
            startForeground(4097, notification);
        }
    }

    /**
     * Starts the service with no extras, so onStartCommand only returns START_STICKY.
     */
    public static void startMainService(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MainService.class);
        startServiceSafely(context, intent);
    }

    /**
     * With sp_notify on (the default), Android 8.0 and later use a foreground start, which
     * showForegroundNotification satisfies. With it off, 8.0 and later never start the service and
     * show a clean notification instead. Older versions always use a plain start.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        try {
            if (PrefsManager.getInstance().getBoolean("sp_notify", true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    long service_notification_time = PrefsManager.getInstance().getLong(
                            "sp_service_notification_time");
                    long time = TimeUtils.currentTimeMillis();
                    // Limited to once every 120 minutes: 120 * 60 * 1000 = 7,200,000 ms. A call
                    // 5,000,000 ms after the last one shows nothing and keeps the old time.
                    if (time - service_notification_time >= 120 * 60 * 1000) {
                        AppUtils.showCleanNotification(BaseApplication.appContext);
                        PrefsManager.getInstance().putLong("sp_service_notification_time", time);
                    }

                } else {
                    context.startService(intent);
                }
            }
        } catch (Exception e) {
            // Starting the service may be refused by the system; ignore.
        }
    }

    /**
     * Collects the package of every activity that handles the home intent. The lock loop checks
     * against this list to detect a return to the launcher.
     */
    public static List getHomePackages() {
        List packages = new ArrayList();
        PackageManager packageManager = instance.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        Iterator iterator = resolveInfo.iterator();
        while (iterator.hasNext()) {
            ResolveInfo ri = (ResolveInfo) iterator.next();
            packages.add(ri.activityInfo.packageName);
        }
        return packages;
    }

    /**
     * Shared between onDestroy, which clears it, and the lock thread, which loops while it is
     * true.
     */
    public static boolean running = true;

    /**
     * Each call starts a new thread. The lock is taken on an interned string literal, so a later
     * thread waits until the earlier loop ends and only one loop runs at a time.
     */
    public static void startAppLockThread() {
        LogUtils.logObjects("startApplockService");
        running = true;
        new Thread(new Runnable() {
            public void run() {
                synchronized ("MainService") {
                    String pkgName;
                    LogUtils.logObjects("Thread");
                    // The system service and the LockStateManager are taken from instance once,
                    // when the thread starts.
                    ActivityManager mActivityManager = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
                    LockStateManager lockStateManager = new LockStateManager(instance);

                    while (running) {
                        pkgName = getForegroundPackage(instance, mActivityManager);
                        // An empty name, the app's own package and Settings never trigger relocking
                        // or the unlock screen.
                        if (PrefsManager.getInstance().getBoolean("app_lock_state")
                                && !(pkgName.equals(PackageUtils.getDefaultPackage()) || pkgName.equals("com.android.settings"))
                                && !TextUtils.isEmpty(pkgName)) {

                            // The two flags pick one of four branches below. Each branch can
                            // relock only the previous app, read as last_load_package_name. It
                            // does so only when the new foreground package differs from it and is
                            // either a home app or has "launcher" in its name.
                            boolean lock_auto_screen_time = PrefsManager.getInstance().getBoolean("lock_auto_screen_time", false);
                            boolean lock_auto_screen = PrefsManager.getInstance().getBoolean("lock_auto_screen", false);
                            String lastPkg = PrefsManager.getInstance().getString("last_load_package_name", "");

                            // With lock_auto_screen_time on, relocking waits until more than
                            // lock_apart_milliseconds have passed since lock_curr_milliseconds.
                            // Example: with 1,000,000 and 60,000 there is no relock at 1,050,000,
                            // but there is one at 1,061,000.
                            if(lock_auto_screen_time && !lock_auto_screen){
                                long lock_curr_milliseconds = PrefsManager.getInstance().getLong("lock_curr_milliseconds", 0);
                                long lock_apart_milliseconds = PrefsManager.getInstance().getLong("lock_apart_milliseconds", 0);
                                if(TextUtils.isEmpty(lastPkg)
                                        || TextUtils.isEmpty(pkgName)){

                                }else{
                                    if(lastPkg.equals(pkgName)){

                                    }else{
                                        //判断一下，是否桌面
                                        if(getHomePackages().contains(pkgName) || pkgName.contains("launcher")){
                                            boolean locked = lockStateManager.isLocked(lastPkg);
                                            if(!locked){
                                                boolean lockTimePassed = System.currentTimeMillis() - lock_curr_milliseconds > lock_apart_milliseconds;
                                                if(lockTimePassed){
                                                    //已经超过了锁定时间
                                                    LogUtils.logObjects("111");
                                                    lockStateManager.setLocked(lastPkg, true);
                                                }
                                            }
                                        }

                                    }

                                }
                            }

                            // Applies the same timed relock when lock_auto_screen is also on.
                            if(lock_auto_screen_time && lock_auto_screen){
                                long lock_curr_milliseconds = PrefsManager.getInstance().getLong("lock_curr_milliseconds", 0);
                                long lock_apart_milliseconds = PrefsManager.getInstance().getLong("lock_apart_milliseconds", 0);
                                if(TextUtils.isEmpty(lastPkg)
                                        || TextUtils.isEmpty(pkgName)){

                                }else{
                                    if(lastPkg.equals(pkgName)){

                                    }else{
                                        //判断一下，是否桌面
                                        if(getHomePackages().contains(pkgName) || pkgName.contains("launcher")){
                                            boolean locked = lockStateManager.isLocked(lastPkg);

                                            if(!locked){
                                                boolean lockTimePassed = System.currentTimeMillis() - lock_curr_milliseconds > lock_apart_milliseconds;
                                                if(lockTimePassed){
                                                    //已经超过了锁定时间
                                                    lockStateManager.setLocked(lastPkg, true);
                                                }
                                            }
                                        }

                                    }

                                }

                            }

                            // Without the timer, returning home relocks the previous app at once
                            // if it is unlocked.
                            if(!lock_auto_screen_time && lock_auto_screen){
                                if(TextUtils.isEmpty(lastPkg)
                                        || TextUtils.isEmpty(pkgName)){

                                }else{
                                    if(lastPkg.equals(pkgName)){

                                    }else{
                                        //判断一下，是否桌面
                                        if(getHomePackages().contains(pkgName) || pkgName.contains("launcher")){
                                            boolean locked = lockStateManager.isLocked(lastPkg);

                                            if(!locked){
                                                lockStateManager.setLocked(lastPkg, true);
                                            }
                                        }

                                    }

                                }

                            }

                            // Applies the same immediate relock when both flags are off.
                            if(!lock_auto_screen_time && !lock_auto_screen){
                                if(TextUtils.isEmpty(lastPkg)
                                        || TextUtils.isEmpty(pkgName)){

                                }else{
                                    if(lastPkg.equals(pkgName)){

                                    }else{
                                        //判断一下，是否桌面
                                        if(getHomePackages().contains(pkgName) || pkgName.contains("launcher")){
                                            boolean locked = lockStateManager.isLocked(lastPkg);

                                            if(!locked){
                                                lockStateManager.setLocked(lastPkg, true);
                                            }
                                        }

                                    }

                                }

                            }



                            // The package counts as locked if any CommLockInfo row for it has
                            // isLocked set. With no rows, it stays unlocked.
                            boolean isLock = false;
                            try {
                                List<CommLockInfo> select = DataSupport.where("packageName = ?", pkgName)
                                        .find(CommLockInfo.class);
                                for (CommLockInfo commLockInfo : select) {
                                    if (commLockInfo.isLocked()) {
                                        isLock = true;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                // A failed lookup counts as not locked.
                                isLock = false;
                            }

                            // Opens the gesture unlock screen in a new task, since this code runs
                            // outside an activity, and passes the package to unlock.
                            if (isLock) {
                                Intent it = new Intent(instance, GestureUnlockActivity.class);
                                it.putExtra("lock_package_name", pkgName);
                                it.putExtra("lock_from", "lock_from_finish");
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                instance.startActivity(it);
                            }
                        }
                        try {
                            // Polls twice a second. An interrupt is only logged, and the loop
                            // continues until running is cleared.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Returns an empty string, never null, when no foreground app is found; the lock loop's equals
     * calls rely on this.
     */
    public static String getForegroundPackage(Context context, ActivityManager mActivityManager) {
        String topPackageName = "";

        // Before Android 5.0, the top activity of the top task gives the answer directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            //noinspection deprecation
            List<ActivityManager.RunningTaskInfo> forGroundActivity = mActivityManager.getRunningTasks(1);

            if (forGroundActivity != null && !forGroundActivity.isEmpty()) {
                topPackageName = forGroundActivity.get(0).topActivity.getPackageName();
            }
        } else {
            // after API 21
            boolean needUsageStat = false;
            try {
                //noinspection WrongConstant
                UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
                long endTime = System.currentTimeMillis();
                // Scans the last 10,000 ms of usage events, and the last MOVE_TO_FOREGROUND in
                // that window wins. If none occurred, the result stays empty.
                long beginTime = endTime - 10000;
                String result = "";
                UsageEvents.Event event = new UsageEvents.Event();
                UsageEvents usageEvents = mUsageStatsManager.queryEvents(beginTime, endTime);
                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        result = event.getPackageName();
                    }
                }
                if (!TextUtils.isEmpty(result))
                    topPackageName = result;
            } catch (Exception e) {
                // Falls back to getRunningTasks only when the usage query throws, not when it just
                // finds no event.
                needUsageStat = true;
            }
            if (needUsageStat) {
                //noinspection deprecation
                List<ActivityManager.RunningTaskInfo> forGroundActivity = mActivityManager.getRunningTasks(1);

                if (forGroundActivity != null && !forGroundActivity.isEmpty()) {
                    topPackageName = forGroundActivity.get(0).topActivity.getPackageName();
                }
            }
        }
        if (TextUtils.isEmpty(topPackageName)) {
            return "";
        }

        return topPackageName;
    }
}
