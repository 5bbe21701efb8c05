/*
 * Runs the boost flows end to end under Robolectric. The home speed text scans and kills running
 * apps before showing the result. The startup manager lists boot receivers and keeps its toggles
 * across restarts. The result screen's cards start the notification cleaner and app lock, and its
 * usage-access card opens settings and then a helper popup. Each test moves between screens with
 * TestFlow (open, follow to the started activity, wait until a condition holds, pass time) and
 * then reads activity fields directly.
 */
package app.selravio.clean.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.selravio.clean.booster.battery.lock.LoadAppListService;
import app.selravio.clean.booster.battery.ui.MainActivity;
import app.selravio.clean.booster.battery.ui.NotificationPermissionActivity;
import app.selravio.clean.booster.battery.ui.PermissionPopupActivity;
import app.selravio.clean.booster.battery.ui.ScanActivity;
import app.selravio.clean.booster.battery.ui.SpeedFinishActivity;
import app.selravio.clean.booster.battery.ui.SpeedStartActivity;
import app.selravio.clean.booster.battery.ui.lock.ApplockMainActivity;

import com.airbnb.lottie.LottieTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;


import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    /**
     * Robolectric's application; the package manager, app ops and settings each test sets up are
     * reached through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Lottie reads its compositions on this thread, so they arrive when the main looper idles.
        LottieTask.EXECUTOR = Runnable::run;
    }

    @Test
    @Config(shadows = KillingActivityManager.class)
    public void homeBoostTextClosesRunningAppsAndShowsTheResult() {
        install("com.example.mail");
        install("com.example.game");
        // Two processes, pids 1000 and 1001, which is why the scan's process list must hold 2.
        KillingActivityManager.run("com.example.mail", "com.example.game");

        MainActivity main = TestFlow.open(MainActivity.class);
        main.findViewById(R.id.main_speed_text).performClick();
        ScanActivity scan = TestFlow.follow(main, ScanActivity.class);
        // The scan screen finishes itself once it is done, so waiting for that lets the kills and
        // the preference write land before the asserts.
        TestFlow.until(scan::isFinishing);

        assertEquals(2, scan.processList.size());
        assertTrue(KillingActivityManager.running().isEmpty());
        // A positive last-speed time is what the second tap below is judged against.
        assertTrue(PrefsManager.getInstance().getLong("sp_last_speed_time") > 0);
        SpeedFinishActivity finish = TestFlow.follow(scan, SpeedFinishActivity.class);
        // speedType is 0 on the route through the scan here and 1 on the direct route checked at
        // the end.
        assertEquals(0, finish.speedType);
        // The check icon appears only after the result animation, so the test waits for it before
        // reading the title.
        TestFlow.until(() -> finish.checkIcon.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, finish.titleText.getVisibility());

        // Within five minutes the same text goes straight to the result screen.
        main.findViewById(R.id.main_speed_text).performClick();
        assertEquals(1, TestFlow.follow(main, SpeedFinishActivity.class).speedType);
    }

    @Test
    public void startupManagerListsBootAppsKeepsTogglesAndReportsTheCount() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Each package gets a receiver with a BOOT_COMPLETED filter, the mark the startup scan
        // looks for; two packages give two rows and a count of "2".
        for (String pkg : new String[]{"com.example.chat", "com.example.news"}) {
            install(pkg);
            ComponentName receiver = new ComponentName(pkg, pkg + ".BootReceiver");
            pm.addReceiverIfNotPresent(receiver);
            pm.addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
        }

        MainActivity main = TestFlow.open(MainActivity.class);
        main.findViewById(R.id.main_startup_text).performClick();
        ScanActivity scan = TestFlow.follow(main, ScanActivity.class);
        TestFlow.until(scan::isFinishing);
        SpeedStartActivity start = TestFlow.follow(scan, SpeedStartActivity.class);
        assertEquals(2, start.adapter.getData().size());
        assertEquals("2", start.selectedCountText.getText().toString());
        PopupsTest.assertWord(start, R.id.iv_option_one, R.id.iv_option_one_label, R.string.helper_ignore);

        // Turning the first row's switch off and then building a new activity shows that the
        // toggle was saved, not just held in the old adapter.
        start.appList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_switch).performClick();
        SpeedStartActivity restarted = Robolectric.buildActivity(SpeedStartActivity.class).setup().get();
        assertEquals(false, restarted.adapter.getData().get(0).isAutorun());
        assertEquals("1", restarted.selectedCountText.getText().toString());

        restarted.enableButton.performClick();
        SpeedFinishActivity finish = TestFlow.follow(restarted, SpeedFinishActivity.class);
        // The startup route reports speedType 2, and the title begins with the count of 1 that the
        // list showed.
        assertEquals(2, finish.speedType);
        TestFlow.until(() -> finish.checkIcon.getVisibility() == View.VISIBLE);
        assertTrue(finish.titleText.getText().toString().startsWith("1 "));
        assertEquals(View.VISIBLE, finish.subtitleText.getVisibility());
    }

    @Test
    public void resultScreenCardsOpenNotificationCleanerAndAppLock() {
        // No listener is enabled; set so, as the listener list read in another test is kept.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // Opened directly, without a scan before it.
        SpeedFinishActivity finish = TestFlow.open(SpeedFinishActivity.class);
        finish.findViewById(R.id.speed_finish_notification).performClick();
        assertEquals(NotificationPermissionActivity.class.getName(), next(finish));

        finish.findViewById(R.id.speed_finish_locker).performClick();
        // The application started its main service first.
        assertTrue(shadowOf((Application) app).getAllStartedServices().stream().anyMatch(
                service -> LoadAppListService.class.getName().equals(service.getComponent().getClassName())));
        // next consumes the intent it reads, so this call sees only what the locker card started.
        assertEquals(ApplockMainActivity.class.getName(), next(finish));
    }

    @Test
    public void usageAccessCardOpensSettingsThenTheHelperThatATapCloses() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        int uid = app.getApplicationInfo().uid;
        // Usage stats denied for this app's uid, which makes the result screen show its
        // usage-access card.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The controller is kept so the screen can be paused and resumed after access is granted.
        ActivityController<SpeedFinishActivity> controller = Robolectric.buildActivity(SpeedFinishActivity.class).setup();
        SpeedFinishActivity finish = controller.get();
        assertEquals(View.VISIBLE, finish.usageAccessButton.getVisibility());
        finish.usageAccessButton.performClick();
        // The helper follows the settings a second later. Robolectric hands back the screens
        // started last first: the helper, then the settings.
        TestFlow.passTime(1000);
        PermissionPopupActivity popup = TestFlow.follow(finish, PermissionPopupActivity.class);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(finish).getNextStartedActivity().getAction());
        TextView hint = popup.findViewById(R.id.permission_popup_text);
        assertTrue(hint.getText().toString().contains(app.getString(R.string.app_name)));
        // A tap anywhere on the popup's root closes it.
        popup.findViewById(R.id.permission_popup_root).performClick();
        assertTrue(popup.isFinishing());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The card's visibility is checked again on resume, so granting access and resuming hides
        // it.
        controller.pause().resume();
        assertEquals(View.GONE, finish.usageAccessButton.getVisibility());
    }

    /**
     * Class name of the next started activity; the read removes it from the shadow's record.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Installs a bare package whose label is its own name, so it can be listed without resources.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
