/*
 * Tests the notification cleaner built around NotificationCollectorService. Before each test,
 * listener access is granted through the secure setting and the service is created. post hands the
 * service a StatusBarNotification the way the system would, after adding it to the shadow's active
 * list. While cleaning is on, a posted notification is expected to leave the active list and be
 * stored as a NotificationBean; NotificationActivity lists stored beans newest first and clears
 * them.
 */
package app.selravio.clean.booster.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;
import app.selravio.clean.booster.battery.bean.NotificationBean;
import app.selravio.clean.booster.battery.service.NotificationCollectorService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationCollectorService listener;

    @Before
    public void grantAccess() {
        setAccess(true);
        // get() returns the service instance, so tests call its callbacks directly.
        listener = Robolectric.buildService(NotificationCollectorService.class).create().get();
    }

    private void setAccess(boolean granted) {
        // Granting writes the service's flattened component name into the listener setting;
        // revoking writes a value that names no component.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                granted ? new ComponentName(app, NotificationCollectorService.class).flattenToString() : "");
    }

    /** Another app posts a notification; the listener is told, as the system tells it. */
    private void post(String pkg, int id, String title, String text, long time) {
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // The arguments are package, op package, id, null tag, uid and pid 0, the notification,
        // the current user, no group key, and the post time shown later as relative time.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, notification,
                Process.myUserHandle(), null, time);
        // The notification is made active before the callback, so removal by the listener is
        // visible in getActiveNotifications.
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void postedNotificationsAreCleanedAndListed() {
        long now = System.currentTimeMillis();
        post("com.example.chat", 7, "Anna", "See you at six", now - 3 * 60000);
        post("com.example.mail", 9, "Invoice", "Due today", now - 60000);
        // Both posts must have left the active list once cleaning stored them.
        assertEquals(0, listener.getActiveNotifications().length);
        // The notification's own id survives LitePal's row id.
        assertEquals(9, DataSupport.findAll(NotificationBean.class).get(1).notificationId);

        NotificationActivity screen = TestFlow.open(NotificationActivity.class);
        assertEquals("Notification cleaner", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rc_notification);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Invoice", text(list, 0, R.id.title_tv));
        assertEquals("Due today", text(list, 0, R.id.info_tv));
        // The mail notification was posted 60000 ms before now, so it reads "1 minute ago" and
        // sorts above the chat post from three minutes earlier.
        assertEquals("1 minute ago", text(list, 0, R.id.time_tv));
        assertEquals("See you at six", text(list, 1, R.id.info_tv));

        // This option must empty both the list and the stored table.
        screen.findViewById(R.id.tv_option).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DataSupport.findAll(NotificationBean.class).isEmpty());
    }

    @Test
    public void switchedOffNothingIsCleaned() {
        NotificationActivity screen = TestFlow.open(NotificationActivity.class);
        // With cleaning switched off, the chat post must stay active and nothing may be stored.
        screen.clearSwitch.setChecked(false);
        post("com.example.chat", 1, "Anna", "Hi", System.currentTimeMillis());
        // An app switched off in the per-app screen keeps its notifications too.
        screen.clearSwitch.setChecked(true);
        ComponentName bank = new ComponentName("com.example.bank", "com.example.bank.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(bank);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(bank, launcher);
        screen.findViewById(R.id.iv_option_one).performClick();
        NotificationSettingActivity setting = TestFlow.follow(screen, NotificationSettingActivity.class);
        RecyclerView apps = setting.findViewById(R.id.rc_notification_setting);
        // Row 0 is expected to be the bank app; tapping its switch turns cleaning off for that app
        // only.
        apps.layout(0, 0, 1000, 2000);
        apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_switch).performClick();
        post("com.example.bank", 2, "Code", "123456", System.currentTimeMillis());
        // Both posts remain active: one was made with cleaning off, the other from the app
        // switched off.
        assertEquals(2, listener.getActiveNotifications().length);
        assertTrue(DataSupport.findAll(NotificationBean.class).isEmpty());
    }

    @Test
    public void permissionScreenGoesOnOnceAccessIsGranted() {
        setAccess(false);
        NotificationPermissionActivity screen = TestFlow.open(NotificationPermissionActivity.class);
        screen.findViewById(R.id.tv_notification_permission).performClick();
        // The permission button must open the system notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        setAccess(true);
        // Calling onResume after the grant makes the screen check access again, so it starts
        // NotificationActivity and finishes itself.
        screen.onResume();
        TestFlow.follow(screen, NotificationActivity.class);
        assertTrue(screen.isFinishing());
    }
}
