package app.selravio.clean.booster.battery.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Process;

import java.util.List;

/**
 * Keeps the notification listener NotificationCollectorService bound: when it is not running in
 * this process, its component is disabled and enabled again, which makes the system rebind it.
 */
public class NotificationCollectorMonitorService extends Service {

    public static void startCollectorService(Context context) {
        try {
            context.startService(new Intent(context, NotificationCollectorMonitorService.class));
        } catch (IllegalStateException e) {
            // From O on a start from the background is refused; the next start in front retries.
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ensureCollectorRunning();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void ensureCollectorRunning() {
        ComponentName collector = new ComponentName(this, NotificationCollectorService.class);
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (collector.equals(info.service) && info.pid == Process.myPid()) {
                    return;
                }
            }
        }
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }
}
