/*
 * Starts from the application as Robolectric creates it and checks the two services it started and
 * the pending job 4097. It then opens whatever activity the launch intent names, waits until that
 * splash starts the next screen and follows into MainActivity. There it checks the memory hint
 * computed from the faked memory figures and that each of the nine entries opens its screen. print
 * and printTexts write the front screen's class and the text of its visible views to standard
 * output.
 */
package app.selravio.clean.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.selravio.clean.booster.battery.service.MainService;
import app.selravio.clean.booster.battery.service.NotificationCollectorMonitorService;
import app.selravio.clean.booster.battery.ui.CPUCoolActivity;
import app.selravio.clean.booster.battery.ui.ClipboardActivity;
import app.selravio.clean.booster.battery.ui.GameActivity;
import app.selravio.clean.booster.battery.ui.MainActivity;
import app.selravio.clean.booster.battery.ui.NotificationPermissionActivity;
import app.selravio.clean.booster.battery.ui.SettingActivity;
import app.selravio.clean.booster.battery.ui.SimilarActivity;
import app.selravio.clean.booster.battery.ui.SystemInfoActivity;
import app.selravio.clean.booster.battery.ui.TorchActivity;
import app.selravio.clean.booster.battery.ui.WhatsAppActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the application, the launcher's splash, the main screen and its entries. Run alone
 * (README), it prints the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeScreenWithMemoryHint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> services = new ArrayList<>();
        // Drains every recorded service start; the order is not checked, only membership.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(s.getComponent().getClassName());
        }
        assertTrue(services.contains(MainService.class.getName()));
        assertTrue(services.contains(NotificationCollectorMonitorService.class.getName()));
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(4097));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free leave 3 GiB in use, which is the 75 % the hint must show.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash class comes from the launch intent, so the test opens whichever activity the
        // manifest marks for the launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Lottie reads the animation off the main thread; the splash ends with it.
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            // Up to 100 rounds of 10 ms real sleep, each followed by a run of the main looper.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // follow takes the intent the splash started and checks that it names MainActivity.
        MainActivity main = TestFlow.follow(splash, MainActivity.class);
        print(main);
        assertEquals("Memory used: 75%", ((TextView) main.findViewById(R.id.sub_title)).getText().toString());

        // The two arrays line up: a click on entries[i] must start screens[i].
        int[] entries = {R.id.main_entry_cpu, R.id.main_entry_clipboard, R.id.main_entry_torch,
                R.id.main_entry_setting, R.id.main_entry_notification, R.id.main_entry_game,
                R.id.main_entry_system_info, R.id.main_entry_similar, R.id.main_entry_whatsapp};
        Class<?>[] screens = {CPUCoolActivity.class, ClipboardActivity.class, TorchActivity.class,
                SettingActivity.class, NotificationPermissionActivity.class, GameActivity.class,
                SystemInfoActivity.class, SimilarActivity.class, WhatsAppActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked on
            // its own.
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Prints the screen in front and the text of its visible views. */
    static void print(Activity front) {
        System.out.println("Screen in front: " + front.getClass().getName());
        printTexts(front.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        // isShown is false when the view or any parent is hidden, so a hidden branch is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; the others are printed depth first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
