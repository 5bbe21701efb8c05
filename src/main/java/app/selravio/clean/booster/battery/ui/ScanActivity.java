/*
 * Waits for two separate finishes: a two-second spin of the icon and a scan on a pool thread. Each
 * one sets its own field, animationEnded or foundCount, on the UI thread and then calls
 * finishScan. finishScan goes on only when both are set, so the next screen opens after whichever
 * finishes last. Type 0 collects running apps into processList; type 1 rewrites the stored startup
 * lists.
 */
package app.selravio.clean.booster.battery.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.AppProcessInfo;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppUtils;

/**
 * Scan screen. Type 0 finds the running apps, closes them and opens the result screen; type 1
 * finds the apps that start with the phone and opens the startup manager. The scan runs on a pool
 * thread while the icon turns; the next screen opens once both are done.
 */
public class ScanActivity extends BaseTitleActivity {

    public int type;
    public ImageView scanIcon;
    public TextView scanText;
    public ObjectAnimator scanAnimator;
    public ArrayList<AppProcessInfo> processList;
    /**
     * -1 means the scan has not reported yet; a count of zero still lets finishScan proceed.
     */
    public int foundCount = -1;
    public boolean animationEnded = false;

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing extra means type 0.
        type = getIntent().getIntExtra("type", 0);
        setTitle(getString(type == 0 ? R.string.speed_finish_boost_title : R.string.speed_start_title));
        scanIcon = findViewById(R.id.scan_icon);
        scanText = findViewById(R.id.scan_text);
        scanText.setText(getString(type == 0 ? R.string.scan_running : R.string.scan_startup));
    }

    @Override
    public void initData() {
        // Rotating from 0 to 720 degrees over 2000 ms makes two full turns and sets the minimum
        // time the screen stays up.
        scanAnimator = ObjectAnimator.ofFloat(scanIcon, "rotation", 0, 720).setDuration(2000);
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                animationEnded = true;
                finishScan();
            }
        });
        scanAnimator.start();
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                final int count;
                if (type == 0) {
                    // processList is written here and read in finishScan only after foundCount is
                    // set, by the runnable posted after this write.
                    processList = AppUtils.getRunningApps(getApplicationContext());
                    count = processList.size();
                } else {
                    count = saveStartupApps();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        foundCount = count;
                        scanText.setText(String.format(getString(R.string.scan_found), count));
                        finishScan();
                    }
                });
            }
        });
    }

    /**
     * Stores the apps that receive BOOT_COMPLETED, user and system apart. An app already stored
     * keeps its autorun flag; a new one starts with autorun on.
     */
    public final int saveStartupApps() {
        PackageManager pm = getPackageManager();
        // Saved flags from both lists are merged by package name, so an app that moved between
        // user and system keeps its choice.
        Map<String, Boolean> stored = new HashMap<>();
        for (String key : new String[]{"sp_autorun_user_app", "sp_autorun_system_app"}) {
            for (SpeedStartBean bean : AppUtils.loadList(key, SpeedStartBean.class)) {
                stored.put(bean.getPackageName(), bean.isAutorun());
            }
        }
        List<SpeedStartBean> userApps = new ArrayList<>();
        List<SpeedStartBean> systemApps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // An app with several boot receivers shows up more than once; seen keeps its first entry
        // and skips the rest.
        for (ResolveInfo info : pm.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            if (app.packageName.equals(getPackageName()) || !seen.add(app.packageName)) {
                continue;
            }
            boolean isSystem = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // If the package disappears between the query and this lookup, the install time stays
            // 0 and the app is still listed.
            long installTime = 0;
            try {
                installTime = pm.getPackageInfo(app.packageName, 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            SpeedStartBean bean = new SpeedStartBean(app.packageName, app.loadLabel(pm).toString(), isSystem, installTime);
            if (stored.containsKey(app.packageName)) {
                bean.setAutorun(stored.get(app.packageName));
            }
            (isSystem ? systemApps : userApps).add(bean);
        }
        // Both lists are rebuilt from this scan alone, so apps that no longer receive boot drop
        // out of storage along with their saved flags.
        AppUtils.saveList("sp_autorun_user_app", userApps);
        AppUtils.saveList("sp_autorun_system_app", systemApps);
        return userApps.size() + systemApps.size();
    }

    /**
     * Runs once the scan has found its apps and the animation has ended, whichever comes last.
     */
    public final void finishScan() {
        // While either condition is unmet, the other completion has yet to call. isFinishing stops
        // the work after the screen has been finished.
        if (foundCount < 0 || !animationEnded || isFinishing()) {
            return;
        }
        if (type == 0) {
            AppUtils.finishBoost(activity, processList);
            SpeedFinishActivity.launch(activity, 0);
        } else {
            AppUtils.startActivityByClass(activity, SpeedStartActivity.class);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (scanAnimator != null) {
            // Listeners are removed before cancel, because cancel fires onAnimationEnd, which
            // would otherwise run finishScan during teardown.
            scanAnimator.removeAllListeners();
            scanAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * The type extra chooses the scan: 0 for running apps, any other value for startup apps.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
