/*
 * Tests the app lock through its screens and its background lock thread. setUp grants usage
 * access, adds three launcher apps and a default home app to the package manager, opens a
 * LockStateManager on the app's lock table and creates MainService. fillTable runs the app-list
 * service in place; lockWithPattern stores a pattern and locks the first app; draw and type feed
 * the pattern view and the PIN pad. The tests cover creating a pattern or PIN, locking chosen
 * apps, the lock screen opened when a locked app comes to the front, turning the lock off and the
 * lock settings. After each test the lock thread is told to stop.
 */
package app.selravio.clean.booster.battery.lock;

import static app.selravio.clean.booster.battery.PopupsTest.assertWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;
import app.selravio.clean.booster.battery.service.MainService;
import app.selravio.clean.booster.battery.ui.MainActivity;
import app.selravio.clean.booster.battery.ui.lock.ApplockMainActivity;
import app.selravio.clean.booster.battery.ui.lock.CreatePwdActivity;
import app.selravio.clean.booster.battery.ui.lock.GestureSelfUnlockCloseActivity;
import app.selravio.clean.booster.battery.ui.lock.GestureUnlockActivity;
import app.selravio.clean.booster.battery.ui.lock.LockSettingActivity;

import com.andrognito.pinlockview.PinLockView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import unnamed.DrawableBitmapConverter;
import unnamed.LockStateManager;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * Three apps to lock; the first is the one the lock tests lock and unlock.
     */
    static final String[] APPS = {"com.example.mail", "com.example.photos", "com.example.bank"};
    /**
     * The default home app; bringing it to the front makes the lock thread lock the first app
     * again.
     */
    static final String HOME = "com.example.home";

    Application app;
    LockStateManager table;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Usage-stats access is set to allowed for this app, as if the user had granted it.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String pkg : APPS) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            // Each app gets a main activity with a launcher filter, so a MAIN/LAUNCHER query finds
            // it.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
        // the phone's home app, resolved as the default for HOME
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName homeMain = new ComponentName(HOME, HOME + ".Home");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(homeMain);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(homeMain, home);
        // The table reads and writes the same lock flags that the app's screens and thread use.
        table = new LockStateManager(app);
        Robolectric.buildService(MainService.class).create();
    }

    @After
    public void stopLockThread() throws InterruptedException {
        // Clearing the flag ends the lock thread; 600 ms is longer than the thread's 500 ms wait
        // between looks.
        MainService.running = false;
        Thread.sleep(600);
    }

    /**
     * Checks once before any sleep, then up to 400 more times at 50 ms, about 20 s in all.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 400 && !ok; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /** Drags over the given cells (0-8, row by row) and lifts the finger. */
    static void draw(PatternView view, int... cells) {
        ShadowLooper.idleMainLooper();
        // Cell centres: cell 5 is column 5 % 3 = 2 and row 5 / 3 = 1, so in a 300 × 300 view it is
        // touched at (250, 150).
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f, x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = (cells[i] % 3 + 0.5f) * w;
            y = (cells[i] / 3 + 0.5f) * h;
            // The first cell starts the stroke with a down event and the others extend it; the up
            // event comes at the last cell.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Presses the pad's digit keys. */
    static void type(PinLockView pad, String pin) {
        // For each digit the rows of the pad are searched for the key with that text; a digit with
        // no key is passed over.
        for (char digit : pin.toCharArray()) {
            for (int r = 0; r < pad.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) pad.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    Button key = (Button) row.getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(digit))) {
                        key.performClick();
                    }
                }
            }
        }
    }

    void fillTable() {
        // onHandleIntent is called directly on the test thread, so the table is full before the
        // next step runs.
        Robolectric.buildService(LoadAppListService.class).create().get().onHandleIntent(null);
    }

    /** The lock list as the home screen's lock button opens it, once the app-list service has run. */
    ApplockMainActivity openLockList() throws InterruptedException {
        // The home screen's lock-icon wiggle loops until the screen is left; its frames wait meanwhile.
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Frames stay paused while the home screen settles for 100 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        home.get().findViewById(R.id.main_lock).performClick();
        // The home screen is stopped and frames let run, as when the lock list covers it.
        home.pause().stop();
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The lock button asked for the app-list service; Robolectric only recorded it, so
        // fillTable runs it.
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> LoadAppListService.class.getName().equals(i.getComponent().getClassName())));
        fillTable();
        ApplockMainActivity main = TestFlow.follow(home.get(), ApplockMainActivity.class);
        // The list loads its rows asynchronously, so the test waits until all three apps are in
        // it.
        waitFor(() -> main.lockAdapter.getItemCount() >= APPS.length);
        // The app itself is never offered for locking.
        assertTrue(main.lockAdapter.lockInfos.stream().noneMatch(info -> info.getPackageName().equals(app.getPackageName())));
        return main;
    }

    void lockWithPattern(String code) {
        // Stores the given pattern as the lock's password, with is_lock false and app_lock_state
        // on.
        PrefsManager.getInstance().putString("applock_ped", code);
        PrefsManager.getInstance().putBoolean("is_lock", false);
        PrefsManager.getInstance().putBoolean("app_lock_state", true);
        fillTable();
        // The table is filled first, so the first app's row exists to be locked.
        table.setLocked(APPS[0], true);
    }

    GestureUnlockActivity openLockScreen() {
        // The lock screen is opened for the first app, with lock_from set to lock_from_finish.
        Intent intent = new Intent(app, GestureUnlockActivity.class)
                .putExtra("lock_package_name", APPS[0]).putExtra("lock_from", "lock_from_finish");
        return Robolectric.buildActivity(GestureUnlockActivity.class, intent).setup().get();
    }

    @Test
    public void createPassword() throws InterruptedException {
        ApplockMainActivity main = openLockList();
        assertWord(main, R.id.iv_option, R.id.iv_option_label, R.string.lock_add_label);
        main.findViewById(R.id.iv_option).performClick();
        CreatePwdActivity create = TestFlow.follow(main, CreatePwdActivity.class);
        // The first drawing sets the pattern and the second confirms it, so "0125" is stored.
        draw(create.patternView, 0, 1, 2, 5);
        draw(create.patternView, 0, 1, 2, 5);
        assertEquals("0125", PrefsManager.getInstance().getString("applock_ped"));
        assertTrue(PrefsManager.getInstance().getBoolean("lock_is_pattern"));
        assertFalse(PrefsManager.getInstance().getBoolean("is_lock", true));
        assertTrue(create.isFinishing());
    }

    @Test
    public void chosenAppsAreLocked() throws InterruptedException {
        ApplockMainActivity main = openLockList();
        for (String pkg : new String[]{APPS[0], APPS[1]}) {
            int position = 0;
            // The position is looked up by package name, so the test does not depend on the list's
            // order.
            while (!main.lockAdapter.lockInfos.get(position).getPackageName().equals(pkg)) {
                position++;
            }
            // Scrolling makes sure the row's view holder exists; idling lets the list lay it out.
            main.lockListView.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            main.lockListView.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        main.findViewById(R.id.iv_option).performClick();
        CreatePwdActivity create = TestFlow.follow(main, CreatePwdActivity.class);
        create.findViewById(R.id.tv_mode_switch).performClick();
        // The same PIN typed twice is taken as set and confirmed.
        type(create.pinLockView, "2580");
        type(create.pinLockView, "2580");
        assertTrue(create.isFinishing());
        // Hands the list its result from the password screen with code 0, after which the lock
        // switch must be on.
        shadowOf(main).receiveResult(new Intent(main, CreatePwdActivity.class), 0, null);
        assertTrue(((Switch) main.findViewById(R.id.lock_switch)).isChecked());
        assertTrue(table.isLocked(APPS[0]) && table.isLocked(APPS[1]));
        assertFalse(table.isLocked(APPS[2]));
        // a new app-list pass keeps the flags and adds no rows
        fillTable();
        assertTrue(table.isLocked(APPS[0]));
        // The second pass keeps a single CommLockInfo row for the first app.
        assertEquals(1, org.litepal.crud.DataSupport.where("packageName = ?", APPS[0]).find(CommLockInfo.class).size());
    }

    @Test
    public void lockedAppInFrontOpensLockScreen() throws InterruptedException {
        lockWithPattern("0125");
        // Starts the thread that looks at usage events to see which app is in front.
        MainService.startAppLockThread();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // A move-to-foreground event makes the locked app the one in front.
        usage.addEvent(APPS[0], System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        Intent[] started = new Intent[1];
        // The one-element array carries the intent out of the lambda.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GestureUnlockActivity.class.getName(), started[0].getComponent().getClassName());
        // The thread waits its 500 ms before the next look, so the screen is not opened again now.
        Thread.sleep(200);
        // No second lock screen has been started within those 200 ms.
        assertNull(shadowOf(app).getNextStartedActivity());
        GestureUnlockActivity lock = Robolectric.buildActivity(GestureUnlockActivity.class, started[0]).setup().get();
        assertEquals(APPS[0], lock.lockPackageName);
        // A wrong pattern leaves the lock screen open and the app locked.
        draw(lock.patternView, 0, 1, 2);
        assertFalse(lock.isFinishing());
        assertTrue(table.isLocked(APPS[0]));
        // The stored pattern closes the screen and clears the app's lock flag.
        draw(lock.patternView, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertFalse(table.isLocked(APPS[0]));
        // back on the home app, the app is locked again, and opening it shows the unlock screen
        usage.addEvent(HOME, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        waitFor(() -> table.isLocked(APPS[0]));
        // Drains every started screen, so the next wait sees only the one that follows the new
        // event.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        usage.addEvent(APPS[0], System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GestureUnlockActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(APPS[0], started[0].getStringExtra("lock_package_name"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lockBackgroundFillsTheIconsTransparentPixels() {
        // An icon whose left half is transparent takes the colour of its right half.
        InsetDrawable icon = new InsetDrawable(new ColorDrawable(Color.RED), 10, 0, 0, 0);
        // The inset leaves a 10 px transparent strip on the left, so pixel (0, 0) lies in it and
        // must come out red.
        Bitmap background = new DrawableBitmapConverter().toBitmap(icon, new LinearLayout(app));
        assertEquals(Color.RED, background.getPixel(0, 0));
    }

    @Test
    public void rightPatternTurnsLockOff() {
        lockWithPattern("0125");
        GestureUnlockActivity lock = openLockScreen();
        assertWord(lock, R.id.gesture_unlock_more, R.id.gesture_unlock_more_label, R.string.lock_more);
        // The self-close item of the lock screen's menu opens the screen that turns the whole lock
        // off.
        lock.lockMenuPopup.getContentView().findViewById(R.id.gesture_lock_more_self_close).performClick();
        GestureSelfUnlockCloseActivity close = TestFlow.follow(lock, GestureSelfUnlockCloseActivity.class);
        assertWord(close, R.id.iv_more, R.id.iv_more_label, R.string.lock_more);
        // A wrong pattern leaves app_lock_state on.
        draw(close.patternView, 3, 4, 5);
        assertTrue(PrefsManager.getInstance().getBoolean("app_lock_state"));
        // The stored pattern turns the lock off, stops the lock thread and sets result 5454.
        draw(close.patternView, 0, 1, 2, 5);
        assertFalse(PrefsManager.getInstance().getBoolean("app_lock_state"));
        assertFalse(MainService.running);
        assertEquals(5454, shadowOf(close).getResultCode());
        // The lock screen finishes once it gets that result back.
        shadowOf(lock).receiveResult(new Intent(lock, GestureSelfUnlockCloseActivity.class), 5454, null);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void lockSettingsPersist() {
        LockSettingActivity settings = TestFlow.open(LockSettingActivity.class);
        // Each of the four items is tapped once; the reopened screen must show each choice read
        // back.
        for (int id : new int[]{R.id.lock_setting_is_on, R.id.lock_setting_auto_screen, R.id.common_bottom_hide_line,
                R.id.lock_setting_auto_record_item}) {
            settings.findViewById(id).performClick();
        }
        LockSettingActivity again = TestFlow.open(LockSettingActivity.class);
        assertTrue(again.lockSwitch.isSelected());
        assertEquals(again.getString(R.string.settings_open), again.autoScreenText.getText().toString());
        assertEquals(again.getString(R.string.settings_open), again.autoRecordText.getText().toString());
        assertTrue(PrefsManager.getInstance().getBoolean("lock_is_hide_line"));
    }

    @Test
    public void patternRules() {
        CreatePwdActivity create = TestFlow.open(CreatePwdActivity.class);
        // a dot skipped on a straight line is joined; a touch off the dots draws nothing
        draw(create.patternView, 0, 8);
        assertEquals("048", create.pendingPassword);
        // A touch at (1, 1), far from any dot, starts no pattern.
        create.patternView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(create.patternView.pattern.isEmpty());
        // a different confirmation is not stored and starts again
        draw(create.patternView, 2, 4, 6);
        assertEquals(create.getString(R.string.cs_271_dialog_pwd_no_match), ((TextView) create.findViewById(R.id.titleview)).getText().toString());
        assertTrue(create.isFirstStep);
        assertEquals("", PrefsManager.getInstance().getString("applock_ped"));
    }

    @Test
    public void pinRules() {
        CreatePwdActivity create = TestFlow.open(CreatePwdActivity.class);
        // The mode switch brings the PIN pad forward.
        create.findViewById(R.id.tv_mode_switch).performClick();
        assertEquals(View.VISIBLE, create.findViewById(R.id.change_pin_container).getVisibility());
        type(create.pinLockView, "1234");
        // Two different PINs store nothing and return to the first step; two equal ones store the
        // PIN.
        type(create.pinLockView, "4321");
        assertEquals("", PrefsManager.getInstance().getString("applock_ped_pin"));
        assertTrue(create.isFirstStep);
        type(create.pinLockView, "1234");
        type(create.pinLockView, "1234");
        assertEquals("1234", PrefsManager.getInstance().getString("applock_ped_pin"));
        // the lock screen takes the PIN: a wrong one is refused, the right one unlocks
        lockWithPattern("");
        GestureUnlockActivity lock = openLockScreen();
        // The lock screen opens with its PIN pad showing.
        assertEquals(View.VISIBLE, lock.pinContainer.getVisibility());
        // A wrong PIN keeps the screen open; the stored one finishes it and unlocks the first app.
        type(lock.pinLockView, "0000");
        assertFalse(lock.isFinishing());
        type(lock.pinLockView, "1234");
        assertTrue(lock.isFinishing());
        assertFalse(table.isLocked(APPS[0]));
    }
}
