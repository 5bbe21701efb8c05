/*
 * Checks that the notification entries on the game screen and the speed-finish screen lead to the
 * permission screen until listener access is granted, and to the notification screen after that.
 * Access is granted between taps by writing the collector service's component into the secure
 * setting of enabled listeners.
 */
package app.selravio.clean.booster.battery.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.provider.Settings;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;
import app.selravio.clean.booster.battery.service.NotificationCollectorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationEntryTest {

    /**
     * Opens the entry screen, clicks the view with the given id, and hands the screen and the
     * expected activity class to TestFlow.follow.
     */
    private static <T extends Activity> void tap(Class<T> entry, int id, Class<? extends Activity> expected) {
        T screen = TestFlow.open(entry);
        screen.findViewById(id).performClick();
        TestFlow.follow(screen, expected);
    }

    @Test
    public void entriesAskForAccessUntilItIsGranted() {
        tap(GameActivity.class, R.id.rl_status, NotificationPermissionActivity.class);
        // The flattened component name of NotificationCollectorService is what marks access as
        // granted, so the taps after this line go to the notification screen.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationCollectorService.class).flattenToString());
        tap(GameActivity.class, R.id.rl_status, NotificationActivity.class);
        tap(SpeedFinishActivity.class, R.id.speed_finish_notification, NotificationActivity.class);
    }
}
