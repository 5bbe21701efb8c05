/*
 * Exercises the app's reactions to system broadcasts and to its scheduled job. A screen-on
 * broadcast opens SpeedPopupActivity and a power-connected broadcast opens ChargePopupActivity.
 * The job with id 4097 kills running apps according to sp_auto, sp_gap, sp_pct and the time of the
 * last automatic clean, and SettingActivity stores each switch and choice in PrefsManager. The
 * popup helper sends a broadcast, hands any service start it caused to the MainService built in
 * setUp, and waits for the screen that follows. runJob fakes MainService as running and a given
 * share of memory in use before it runs JobSchedulerService.onStartJob, and cleans first sets the
 * rules it reads.
 */
package app.selravio.clean.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.selravio.clean.booster.battery.service.JobSchedulerService;
import app.selravio.clean.booster.battery.service.MainService;
import app.selravio.clean.booster.battery.ui.ChargePopupActivity;
import app.selravio.clean.booster.battery.ui.MainActivity;
import app.selravio.clean.booster.battery.ui.SettingActivity;
import app.selravio.clean.booster.battery.ui.SpeedFinishActivity;
import app.selravio.clean.booster.battery.ui.SpeedPopupActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PrefsManager;
import unnamed.TimeUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillingActivityManager.class)
public class PopupsTest {
    /**
     * One minute in milliseconds, used to place the last unlock or last clean before
     * TimeUtils.currentTimeMillis().
     */
    private static final long MINUTE = 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsManager prefs = PrefsManager.getInstance();
    /**
     * The one service instance the tests drive: popup passes it the start intents that broadcasts
     * produce, and the settings test binds to it.
     */
    private MainService service;

    @Before
    public void setUp() {
        // MainService runs, as BaseApplication starts it; it registers MainReceiver.
        service = Robolectric.buildService(MainService.class).create().get();
        // Building the service may record starts; clearing them means getNextStartedService later
        // returns only what the test's own broadcasts caused.
        shadowOf(app).clearStartedServices();
    }

    @Test
    public void screenOnOpensTheSpeedPopupWhoseOptimizeKillsTheAppsAndOpensTheResult() throws Exception {
        for (String name : new String[]{"com.example.a", "com.example.b"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        KillingActivityManager.run("com.example.a", "com.example.b");
        // The last unlock lies 31 minutes back, so this screen-on is a later unlock past the
        // spacing that the final assertion relies on.
        prefs.putLong("sp_last_unlock_time", TimeUtils.currentTimeMillis() - 31 * MINUTE);

        ActivityController<SpeedPopupActivity> popup = popup(SpeedPopupActivity.class, Intent.ACTION_SCREEN_ON);
        assertWord(popup.get(), R.id.paper_final_close, R.id.paper_final_close_label, R.string.popup_close);
        // The count is 2 because both packages are installed and both are marked running.
        assertEquals("2", popup.get().countText.getText().toString());
        // The adapter shows the same two packages.
        assertEquals(2, popup.get().appList.getAdapter().getItemCount());
        // Each row of the list is cast to an ImageView; the second one must carry a drawable for
        // its package.
        assertNotNull(((ImageView) popup.get().appList.getChildAt(1)).getDrawable());

        // Optimize must kill both packages and open the result screen from the popup.
        popup.get().cleanButton.performClick();
        assertTrue(KillingActivityManager.running().isEmpty());
        assertEquals(SpeedFinishActivity.class.getName(),
                shadowOf(popup.get()).getNextStartedActivity().getComponent().getClassName());
        // The popup is torn down before the second screen-on, so only the receiver decides what
        // happens next.
        popup.pause().stop().destroy();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Null means the receiver asked MainService for no popup, since the first screen-on has
        // just refreshed the unlock time.
        ShadowLooper.idleMainLooper();
        assertNull("a second unlock within 30 minutes", shadowOf(app).getNextStartedService());
    }

    @Test
    public void speedPopupWaitsForTheFirstUnlockAndForItsSwitch() {
        // Taken before the broadcast, so the stored unlock time can be checked with >=.
        long now = TimeUtils.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertNull("the first unlock only records the time", shadowOf(app).getNextStartedService());
        // The receiver stored a time no earlier than the moment before the broadcast.
        assertTrue(prefs.getLong("sp_last_unlock_time") >= now);

        // With the unlock switch off, even an unlock 31 minutes after the last one starts nothing.
        prefs.putBoolean("sp_unlock", false);
        prefs.putLong("sp_last_unlock_time", now - 31 * MINUTE);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void powerConnectedOpensTheChargePopupWithTheBatteryState() throws Exception {
        KillingActivityManager.run("com.example.a", "com.example.b");
        // Level 25 of scale 100 is what the popup shows as "25%" and as progress 25.
        ActivityController<ChargePopupActivity> low = chargePopup(25);
        assertEquals("25%", low.get().percentText.getText().toString());
        assertEquals(25, low.get().batteryProgress.getProgress());
        // At 25 % the status reads battery_charge in crimson with the low circle icon; at 80 % it
        // reads charge_finish in emerald with the plain circle.
        assertEquals(app.getString(R.string.battery_charge), low.get().statusText.getText().toString());
        assertEquals(app.getColor(R.color.battery_crimson), low.get().statusText.getCurrentTextColor());
        assertEquals(R.drawable.battery_circle_low, shadowOf(low.get().batteryIcon.getDrawable()).getCreatedFromResId());
        // The boost button shows only once the app count is ready, so the loop sleeps real time
        // and runs the looper up to 100 times, about 2 s in all.
        for (int i = 0; i < 100 && !low.get().boostButton.isShown(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The count text names the two packages marked running.
        assertEquals(app.getString(R.string.have_applications, 2), low.get().appCountText.getText().toString());
        // The boost button opens the result screen.
        low.get().boostButton.performClick();
        assertEquals(SpeedFinishActivity.class.getName(),
                shadowOf(low.get()).getNextStartedActivity().getComponent().getClassName());
        low.pause().stop().destroy();

        ActivityController<ChargePopupActivity> full = chargePopup(80);
        assertEquals(app.getString(R.string.charge_finish), full.get().statusText.getText().toString());
        assertEquals(app.getColor(R.color.battery_emerald), full.get().percentText.getCurrentTextColor());
        assertEquals(R.drawable.battery_circle, shadowOf(full.get().batteryIcon.getDrawable()).getCreatedFromResId());
        // At 80 % the close button also carries its word.
        assertWord(full.get(), R.id.btn_close, R.id.btn_close_label, R.string.popup_close);
        // A real touch through the window, not performClick, so the word's own area has to lead to
        // the close action.
        tap(full.get().findViewById(R.id.btn_close_label));
        assertTrue("a tap on the word closes the popup", full.get().isFinishing());
        full.pause().stop().destroy();
    }

    @Test
    public void scheduledJobKillsTheRunningAppsOnlyWithAutoCleanOn() {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // The job 4097 is pending and points at JobSchedulerService, as the application scheduled
        // it.
        assertEquals(new ComponentName(app, JobSchedulerService.class), scheduler.getPendingJob(4097).getService());
        // With sp_auto not set, gap 1, last clean 11 minutes ago, pct 0 and 50 % memory in use
        // kill nothing.
        assertFalse(cleans(1, 11 * MINUTE, 0, 50));

        prefs.putBoolean("sp_auto", true);
        long before = TimeUtils.currentTimeMillis();
        // The same rules with sp_auto on do kill the running package.
        assertTrue(cleans(1, 11 * MINUTE, 0, 50));
        // A clean made by the job stores its time under sp_last_speed_time_auto.
        assertTrue(prefs.getLong("sp_last_speed_time_auto") >= before);
        // runJob lists MainService as running, so the job starts no service.
        assertNull("MainService runs", shadowOf(app).getNextStartedService());

        // With only the job itself running, the job starts MainService again.
        ActivityManager.RunningServiceInfo job = new ActivityManager.RunningServiceInfo();
        job.uid = Process.myUid();
        job.service = new ComponentName(app, JobSchedulerService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(job));
        // The job is given null parameters; what it decides comes only from the service list set
        // just above.
        Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(null);
        ShadowLooper.idleMainLooper();
        assertEquals(new ComponentName(app, MainService.class), shadowOf(app).getNextStartedService().getComponent());
    }

    @Test
    public void autoCleanFollowsTheIntervalAndTheMemoryThreshold() {
        prefs.putBoolean("sp_auto", true);
        // Gap 1 cleaned after 11 minutes; gap 2 does not clean at 29 minutes and does at 31.
        assertFalse(cleans(2, 29 * MINUTE, 0, 50));
        assertTrue(cleans(2, 31 * MINUTE, 0, 50));
        // Gap 0 never cleans by time, even 1000 minutes after the last clean, when pct 0 at 50 %
        // memory adds nothing.
        assertFalse(cleans(0, 1000 * MINUTE, 0, 50));
        // pct 3 cleans from 85 % memory in use and not at 84 %.
        assertFalse(cleans(0, 0, 3, 84));
        assertTrue(cleans(0, 0, 3, 85));
    }

    @Test
    public void settingsStoreEachSwitchAndTheChosenRulesWhichTheJobApplies() {
        // bindService to MainService then returns the binder of the instance built in setUp, so
        // the setting screen talks to that service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MainService.class), service.onBind(new Intent(app, MainService.class)));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        SettingActivity setting = settings();
        assertWord(setting, R.id.iv_left, R.id.iv_left_label, R.string.title_back);
        // Notification 4097 is showing when the settings screen opens.
        assertNotNull(shadowOf(notifications).getNotification(4097));

        // A tap on the row flips its switch: the notification goes away and sp_notify is stored as
        // false.
        setting.notifyRow.performClick();
        assertNull(shadowOf(notifications).getNotification(4097));
        assertState(setting.notifySwitch, setting.notifyStatus, false, "sp_notify");
        // Tapping the switch itself turns the notification back on.
        setting.notifySwitch.performClick();
        assertNotNull(shadowOf(notifications).getNotification(4097));
        // The charge and auto rows are toggled through their rows, the unlock setting through its
        // switch, and each must be stored.
        setting.chargeRow.performClick();
        setting.autoRow.performClick();
        setting.unlockSwitch.performClick();

        // A new settings screen must read every switch back from the stored preferences.
        setting = settings();
        assertState(setting.notifySwitch, setting.notifyStatus, true, "sp_notify");
        assertState(setting.chargeSwitch, setting.chargeStatus, false, "sp_charge");
        assertState(setting.autoSwitch, setting.autoStatus, true, "sp_auto");
        assertState(setting.unlockSwitch, setting.unlockStatus, false, "sp_unlock");

        setting.gapRow.performClick();
        // The first item of the interval dialog stores sp_gap 0; item 5 of the percent dialog
        // stores sp_pct 5 and shows the sixth entry of R.array.percent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        setting.percentRow.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals(0, prefs.getInt("sp_gap", -1));
        assertEquals(5, prefs.getInt("sp_pct", -1));
        assertEquals(app.getResources().getStringArray(R.array.percent)[5], setting.percentValue.getText().toString());
        // Never cleaned: the default interval would clean, "off" does not; 65 % is reached at 70.
        assertFalse(runJob(50));
        // runJob leaves sp_last_speed_time_auto untouched, so only the memory rule can make it
        // clean here.
        assertTrue(runJob(70));
    }

    /** The popup that the broadcast opens, once the app started it. */
    private <T extends android.app.Activity> ActivityController<T> popup(Class<T> type, String action)
            throws InterruptedException {
        app.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
        // Robolectric only records a started service, so the start is passed by hand to the
        // running instance, with flags 0 and start id 1.
        Intent start = shadowOf(app).getNextStartedService();
        if (start != null) {
            service.onStartCommand(start, 0, 1);
        }
        // Waits up to 100 rounds of 20 ms for the screen that the service opens.
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup creates, starts and resumes the popup with the intent that started it.
        return Robolectric.buildActivity(type, next).setup();
    }

    private ActivityController<ChargePopupActivity> chargePopup(int level) throws InterruptedException {
        // Sticky, so the battery level and scale are still there for whatever reads the battery
        // state after the broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        return popup(ChargePopupActivity.class, Intent.ACTION_POWER_CONNECTED);
    }

    private SettingActivity settings() {
        MainActivity main = TestFlow.open(MainActivity.class);
        main.findViewById(R.id.main_entry_setting).performClick();
        // main came from TestFlow.open, so follow pauses and stops it and lets frames run before
        // building SettingActivity.
        SettingActivity setting = TestFlow.follow(main, SettingActivity.class);
        ShadowLooper.idleMainLooper();
        return setting;
    }

    /** The image button shows the word over its shape. */
    public static void assertWord(android.app.Activity screen, int button, int label, int word) {
        TextView text = screen.findViewById(label);
        assertEquals(screen.getString(word), text.getText().toString());
        assertTrue(text.isShown());
        // The word and the image button share one parent, so the word sits over the button's
        // shape.
        assertSame(screen.findViewById(button).getParent(), text.getParent());
    }

    /** A finger down and up on the middle of the view, given to its window. */
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates; for example a 80 × 40 view at (100, 200)
        // is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Dispatching to the root view lets the window's hit testing pick the view under the
        // point, as a finger would.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The switch, its status text and the stored preference must all agree on the expected state.
     */
    private void assertState(Switch button, TextView status, boolean on, String key) {
        assertEquals(on, button.isChecked());
        assertEquals(app.getString(on ? R.string.setting_on : R.string.setting_off), status.getText().toString());
        assertEquals(on, prefs.getBoolean(key));
    }

    /** Sets the rules, makes an app run and runs the job; true when the job killed the app. */
    private boolean cleans(int gap, long sinceLast, int pct, int memoryPercent) {
        prefs.putInt("sp_gap", gap);
        prefs.putInt("sp_pct", pct);
        // The last automatic clean is placed sinceLast milliseconds before now.
        prefs.putLong("sp_last_speed_time_auto", TimeUtils.currentTimeMillis() - sinceLast);
        return runJob(memoryPercent);
    }

    /** Runs the scheduled job while MainService runs and the given share of memory is in use. */
    private boolean runJob(int memoryPercent) {
        // One package runs before each job, so an empty list afterwards means the job killed it.
        KillingActivityManager.run("com.example.a");
        ActivityManager am = app.getSystemService(ActivityManager.class);
        ActivityManager.RunningServiceInfo mainService = new ActivityManager.RunningServiceInfo();
        mainService.uid = Process.myUid();
        mainService.service = new ComponentName(app, MainService.class);
        // MainService is listed as running under this app's uid, so the job has no reason to start
        // it again.
        shadowOf(am).setServices(Collections.singletonList(mainService));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 100;
        // Total memory is 100, so availMem is what is left of memoryPercent in use; 85 gives
        // availMem 15.
        memory.availMem = 100 - memoryPercent;
        shadowOf(am).setMemoryInfo(memory);

        JobSchedulerService job = Robolectric.buildService(JobSchedulerService.class).create().get();
        job.onStartJob(null);
        ShadowLooper.idleMainLooper();
        // The job must report itself finished whether or not it cleaned.
        assertTrue(shadowOf(job).getIsJobFinished());
        return KillingActivityManager.running().isEmpty();
    }
}
