/*
 * Runs the CPU cooler twice from the home screen, with KillingActivityManager installed as the
 * activity manager shadow: run() seeds running packages and running() reads back what is left. The
 * first run shows the arrow animation, kills both packages and stores sp_last_cool_time. The
 * second run, opened right after, hides the arrow, kills nothing and goes straight to the result.
 * frames advances the clock in frame-sized steps so animations progress.
 */
package app.selravio.clean.booster.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.selravio.clean.booster.battery.KillingActivityManager;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PrefsManager;

/** The CPU cooler kills running apps once, then rests for five minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillingActivityManager.class)
public class CPUCoolTest {

    @Test
    public void coolsThenSkipsTheAnimationWithinFiveMinutes() {
        KillingActivityManager.run("com.run.one", "com.run.two");
        // Frames run as the clock advances, so the home screen's endless animations let it idle.
        ShadowChoreographer.setPaused(true);
        MainActivity main = TestFlow.open(MainActivity.class);
        frames(100);
        CPUCoolActivity cool = openCooler(main);
        frames(100);
        assertEquals(View.VISIBLE, cool.arrowView.getVisibility());
        // 7000 ms is enough for the first run's animation to reach the result.
        frames(7000);
        assertEquals(Collections.emptyList(), KillingActivityManager.running());
        assertTrue(PrefsManager.getInstance().getLong("sp_last_cool_time") > 0);
        assertResultShown(cool);

        KillingActivityManager.run("com.run.three");
        cool = openCooler(main);
        assertEquals(View.GONE, cool.arrowView.getVisibility());
        frames(2000);
        // Here the second run must leave the newly started package running.
        assertEquals(Arrays.asList("com.run.three"), KillingActivityManager.running());
        assertResultShown(cool);
    }

    /** Lets the given time pass frame by frame, so animations run through. */
    private static void frames(long millis) {
        // Each step of 16 ms is about one frame at 60 fps. For 100 ms the loop runs at t = 0, 16,
        // …, 96, seven steps, so 112 ms pass.
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    private static CPUCoolActivity openCooler(MainActivity main) {
        // Returns the activity that this click started, as an instance.
        main.findViewById(R.id.main_entry_cpu).performClick();
        return TestFlow.follow(main, CPUCoolActivity.class);
    }

    private static void assertResultShown(CPUCoolActivity cool) {
        assertEquals(View.VISIBLE, cool.findViewById(R.id.image_result).getVisibility());
        assertEquals(View.VISIBLE, cool.findViewById(R.id.text_result).getVisibility());
    }
}
