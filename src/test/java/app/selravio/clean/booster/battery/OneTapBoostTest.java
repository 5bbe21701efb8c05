/*
 * Tests the home screen's big button with Robolectric, where the KillingActivityManager shadow
 * stands for the running apps. The first tap must stop both running packages, store
 * sp_last_speed_time and show the finish hint under the title without opening a screen. A second
 * tap then opens SpeedFinishActivity with type 1.
 */
package app.selravio.clean.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.selravio.clean.booster.battery.ui.MainActivity;
import app.selravio.clean.booster.battery.ui.SpeedFinishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PrefsManager;

/** The one-tap boost on the home screen's big button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillingActivityManager.class)
public class OneTapBoostTest {

    @Test
    public void boostKillsRunningAppsAndASecondTapWithinFiveMinutesOpensTheResult() {
        KillingActivityManager.run("com.example.one", "com.example.two");
        MainActivity main = TestFlow.open(MainActivity.class);

        main.findViewById(R.id.main_speed).performClick();
        // TestFlow pauses frames while the main screen is in front, so the boost's delayed work
        // and animation only run here, in 80 steps of 50 ms.
        TestFlow.passTime(4000);
        assertTrue(KillingActivityManager.running().isEmpty());
        assertTrue(PrefsManager.getInstance().getLong("sp_last_speed_time") > 0);
        TextView hint = main.findViewById(R.id.sub_title);
        assertTrue(hint.isShown());
        assertEquals(main.getString(R.string.main_speed_finish_hint), hint.getText().toString());
        // No started screen means the first tap only shows its result in place; the result screen
        // comes from the second tap.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.main_speed).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeedFinishActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to -1 here, so a missing "type" fails the check rather than reading
        // as 0.
        assertEquals(1, next.getIntExtra("type", -1));
    }
}
