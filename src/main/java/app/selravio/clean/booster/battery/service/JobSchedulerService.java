/*
 * Runs a periodic background job that keeps MainService alive and cleans processes automatically.
 * scheduleJob registers the persisted job under id 4097. On each run, onStartJob hands the
 * JobParameters to a Handler, which restarts MainService if the app has no running task or
 * service. The Handler then applies an interval rule and a memory rule taken from preferences, and
 * calls jobFinished. runAutoClean kills processes and stamps sp_last_speed_time_auto, the time the
 * interval rule measures from.
 */
package app.selravio.clean.booster.battery.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.util.List;

import unnamed.AppUtils;
import unnamed.PrefsManager;
import unnamed.TimeUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {
    /**
     * The Handler takes the looper of the thread that constructs the service, which is the main
     * thread, so every check below runs there. Returning true marks the message as handled.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean appRunning = isAppRunning(getPackageName());
            // When this app has a running task or service, MainService is not started again; the
            // auto-clean rules below run either way.
            if (!appRunning) {
                MainService.startMainService(JobSchedulerService.this);
            }

            // Both rules apply only while sp_auto is on. If both match in one run, runAutoClean
            // runs twice.
            if (PrefsManager.getInstance().getBoolean("sp_auto")) {
                long last_speed_time = PrefsManager.getInstance()
                        .getLong("sp_last_speed_time_auto");
                // sp_gap picks the interval since the last auto clean, default 4. A value of 0
                // turns the rule off; 1 to 5 give 10, 30, 60, 120 or 180 minutes; any other value
                // leaves time at 0, so the rule fires on every run. Example: gap 4 gives 7,200,000
                // ms, so a last clean 7,000,000 ms ago does nothing.
                int gap = PrefsManager.getInstance().getInt("sp_gap", 4);
                int time = 0;
                boolean canRun = false;
                switch (gap) {
                    case 0:
                        break;
                    case 1:
                        time = 10 * 60 * 1000;
                        canRun = true;
                        break;
                    case 2:
                        time = 30 * 60 * 1000;
                        canRun = true;
                        break;
                    case 3:
                        time = 60 * 60 * 1000;
                        canRun = true;
                        break;
                    case 4:
                        time = 120 * 60 * 1000;
                        canRun = true;
                        break;
                    case 5:
                        time = 180 * 60 * 1000;
                        canRun = true;
                        break;
                    default:
                        canRun = true;
                        break;
                }

                if (canRun &&
                        (TimeUtils.currentTimeMillis() - last_speed_time >= time)) {
                    runAutoClean(JobSchedulerService.this);
                }
                // The memory rule is checked independently of the interval rule, after it.
                int memoryUsage = AppUtils.getMemoryUsagePercent(JobSchedulerService.this);
                canRun = false;
                // sp_pct picks a usage threshold, default 3. A value of 0 turns the rule off; 1 to
                // 5 mean 95, 90, 85, 75 or 65 percent; other values leave value at 0, so the rule
                // always fires. Example: pct 3 cleans at 87 percent usage but not at 80.
                int pct = PrefsManager.getInstance().getInt("sp_pct", 3);
                int value = 0;
                switch (pct) {
                    case 0:
                        break;
                    case 1:
                        value = 95;
                        canRun = true;
                        break;
                    case 2:
                        value = 90;
                        canRun = true;
                        break;
                    case 3:
                        value = 85;
                        canRun = true;
                        break;
                    case 4:
                        value = 75;
                        canRun = true;
                        break;
                    case 5:
                        value = 65;
                        canRun = true;
                        break;
                    default:
                        canRun = true;
                        break;
                }
                if (canRun && (memoryUsage >= value)) {
                    runAutoClean(JobSchedulerService.this);
                }
            }
            // Reports the job as done without asking for a retry. This call is what ends the work
            // that onStartJob deferred by returning true.
            jobFinished((JobParameters) msg.obj, false);
            return true;
        }
    });

    // True when the package has a running task or a running service other than this job.
    public boolean isAppRunning(@NonNull String pkgName) {
        PackageManager pm = Utils.getApp().getPackageManager();
        int uid;
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, 0);
            if (applicationInfo == null) {
                return false;
            }
            uid = applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        ActivityManager am = (ActivityManager) Utils.getApp()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // From Android 5.0, getRunningTasks reports mostly the caller's own tasks, and from 8.0
        // getRunningServices does the same for services. That is enough here because the only
        // package passed in is this app's.
        List<ActivityManager.RunningTaskInfo> activityList = am.getRunningTasks(Integer.MAX_VALUE);
        if (activityList != null && activityList.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : activityList) {
                if (pkgName.equals(info.baseActivity.getPackageName())) {
                    return true;
                }
            }
        }
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am.getRunningServices(Integer.MAX_VALUE);
        if (runningServiceInfos != null && runningServiceInfos.size() > 0) {
            for (ActivityManager.RunningServiceInfo info : runningServiceInfos) {
                // This job's own service is skipped because it is always running while the check
                // happens. Any other service under the app's uid counts.
                if (uid == info.uid && !info.service.getClassName().equals(JobSchedulerService.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning true tells the scheduler the job keeps going until the handler calls
        // jobFinished.
        handler.sendMessage(Message.obtain(handler, 1, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Drops the pending message so jobFinished is not called for a stopped job. Returning
        // false asks the scheduler not to reschedule this run.
        handler.removeCallbacksAndMessages(null);
        return false;
    }

    /**
     * Kills processes through AppUtils and saves the time, which the sp_gap rule reads on later
     * runs.
     */
    public static void runAutoClean(JobSchedulerService jobSchedulerService) {
        AppUtils.killProcesses(jobSchedulerService.getApplicationContext(), null, true);
        PrefsManager.getInstance()
                .putLong("sp_last_speed_time_auto", TimeUtils.currentTimeMillis());
    }

    public static void scheduleJob(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Uses the fixed id 4097 and cancels it before scheduling, so repeated calls leave a
        // single job.
        JobInfo.Builder builder = new JobInfo.Builder(4097, new ComponentName(context,
                JobSchedulerService.class));
        // Sets 15 minutes. On Android 7.0 and later this is replaced by the platform's minimum
        // period and flex.
        builder.setPeriodic(15 * 60 * 1000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPeriodic(
                    JobInfo.getMinPeriodMillis(),
                    JobInfo.getMinFlexMillis());
        }

        // Persisted jobs survive a reboot, which requires the RECEIVE_BOOT_COMPLETED permission.
        builder.setPersisted(true);
        if (jobScheduler != null) {
            jobScheduler.cancel(4097);
            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Matters only if the class is started through startService; JobScheduler binds to the
        // service instead.
        return JobService.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
