package app.selravio.clean.booster.battery;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Test shadow: killBackgroundProcesses ends the killed package's processes, as Android does, so a
 * test sees which apps a job killed. Use with {@code @Config(shadows = KillingActivityManager.class)}.
 */
@Implements(ActivityManager.class)
public class KillingActivityManager extends ShadowActivityManager {

    @Implementation
    @Override
    protected void killBackgroundProcesses(String packageName) {
        super.killBackgroundProcesses(packageName);
        List<ActivityManager.RunningAppProcessInfo> left = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo info : processes()) {
            if (!info.processName.split(":")[0].equals(packageName)) {
                left.add(info);
            }
        }
        setProcesses(left);
    }

    /** The running processes; Android answers null for none. */
    private List<ActivityManager.RunningAppProcessInfo> processes() {
        List<ActivityManager.RunningAppProcessInfo> list = getRunningAppProcesses();
        return list != null ? list : new ArrayList<>();
    }

    /** Makes the given packages run, one process each, beside this app. */
    public static void run(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        int pid = 1000;
        for (String packageName : packages) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                    packageName, pid++, new String[]{packageName});
            info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
            list.add(info);
        }
        ActivityManager am = (ActivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        ((ShadowActivityManager) org.robolectric.shadow.api.Shadow.extract(am)).setProcesses(list);
    }

    /** The packages that run now, this app left out. */
    public static List<String> running() {
        ActivityManager am = (ActivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<String> names = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo info : ((KillingActivityManager) org.robolectric.shadow.api.Shadow.extract(am)).processes()) {
            if (!info.processName.startsWith("app.selravio.clean.booster.battery")) {
                names.add(info.processName);
            }
        }
        return names;
    }
}
