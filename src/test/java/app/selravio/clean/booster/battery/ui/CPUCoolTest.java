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
import org.robolectric.shadows.ShadowLooper;

import unnamed.PrefsManager;

/** J10: the CPU cooler kills running apps once, then rests for five minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillingActivityManager.class)
public class CPUCoolTest {

    @Test
    public void coolsThenSkipsTheAnimationWithinFiveMinutes() {
        KillingActivityManager.run("com.run.one", "com.run.two");
        MainActivity main = TestFlow.open(MainActivity.class);
        CPUCoolActivity cool = openCooler(main);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, cool.arrowView.getVisibility());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(Collections.emptyList(), KillingActivityManager.running());
        assertTrue(PrefsManager.getInstance().getLong("sp_last_cool_time") > 0);
        assertResultShown(cool);

        KillingActivityManager.run("com.run.three");
        cool = openCooler(main);
        assertEquals(View.GONE, cool.arrowView.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("com.run.three"), KillingActivityManager.running());
        assertResultShown(cool);
    }

    private static CPUCoolActivity openCooler(MainActivity main) {
        main.findViewById(R.id.main_entry_cpu).performClick();
        return TestFlow.follow(main, CPUCoolActivity.class);
    }

    private static void assertResultShown(CPUCoolActivity cool) {
        assertEquals(View.VISIBLE, cool.findViewById(R.id.image_result).getVisibility());
        assertEquals(View.VISIBLE, cool.findViewById(R.id.text_result).getVisibility());
    }
}
