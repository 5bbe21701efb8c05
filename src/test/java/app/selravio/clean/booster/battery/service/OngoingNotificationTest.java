/*
 * Checks that the quick-action bar in the service's ongoing notification opens the scan, clean and
 * CPU screens and switches Wi-Fi. Creating MainService posts the notification. notificationView
 * builds a real view tree from its RemoteViews, so clicks on that tree fire the bound intents, and
 * the shadow application records the activities they start. Each Wi-Fi icon check inflates the
 * notification afresh, because a view already built from RemoteViews does not pick up a repost.
 */
package app.selravio.clean.booster.battery.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.CPUCoolActivity;
import app.selravio.clean.booster.battery.ui.CleanActivity;
import app.selravio.clean.booster.battery.ui.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OngoingNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The ongoing notification as the shade shows it. */
    public static View notificationView(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager returns the notification held under this id, and apply() builds
        // clickable views from its contentView; if no notification was posted under the id, this
        // fails with a null dereference.
        return shadowOf(manager).getNotification(4097).contentView.apply(context, new FrameLayout(context));
    }

    public static int imageOf(View bar, int id) {
        // Compares icons by the drawable resource they were created from, so assertions can use
        // R.drawable constants.
        return shadowOf(((ImageView) bar.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String opened(View bar, int id) {
        bar.findViewById(id).performClick();
        // Idling lets the click's intent be delivered before the started activity is read.
        ShadowLooper.idleMainLooper();
        // Each call takes the oldest recorded start off the queue, so every opened() call consumes
        // one; if the click started nothing, the next line throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void quickActionsOpenTheirScreensAndSwitchWifi() {
        Robolectric.buildService(MainService.class).create();
        View bar = notificationView(app);
        assertEquals(ScanActivity.class.getName(), opened(bar, R.id.rl_phone));
        assertEquals(CleanActivity.class.getName(), opened(bar, R.id.rl_cleaner));
        assertEquals("Clean", ((TextView) ((ViewGroup) bar.findViewById(R.id.rl_cleaner)).getChildAt(0)).getText().toString());
        assertEquals(CPUCoolActivity.class.getName(), opened(bar, R.id.rl_cpu));

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wasOn = wifi.isWifiEnabled();
        bar.findViewById(R.id.rl_wlan).performClick();
        ShadowLooper.idleMainLooper();
        // Example: if Wi-Fi starts off, wasOn is false, so after the tap Wi-Fi must be on and the
        // icon must be lc_wifi_on.
        assertEquals(!wasOn, wifi.isWifiEnabled());
        assertEquals(wasOn ? R.drawable.lc_wifi_off : R.drawable.lc_wifi_on, imageOf(notificationView(app), R.id.icon_quick_wifi));

        // From Android 10 the switch is refused: Wi-Fi and its button stay as they are.
        shadowOf(wifi).setWifiModifiable(false);
        // With changes refused, both the Wi-Fi state and the expected icon stay as they were after
        // the first tap.
        bar.findViewById(R.id.rl_wlan).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(!wasOn, wifi.isWifiEnabled());
        assertEquals(wasOn ? R.drawable.lc_wifi_off : R.drawable.lc_wifi_on, imageOf(notificationView(app), R.id.icon_quick_wifi));
    }
}
