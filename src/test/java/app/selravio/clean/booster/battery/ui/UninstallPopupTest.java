/*
 * Sends package removal broadcasts and checks that each one opens the uninstall popup. The popup's
 * confirm button starts the clean screen and finishes; its cancel button finishes without starting
 * anything. The service that the application started is created first, because it registers the
 * receiver; the storage permissions are granted before any popup opens.
 */
package app.selravio.clean.booster.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.service.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A removed package opens the uninstall popup, which offers the junk clean. */
@RunWith(RobolectricTestRunner.class)
public class UninstallPopupTest {

    @Test
    public void removalOpensPopupWhoseConfirmCleansAndCancelCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The service the application started registers the uninstall receiver.
        Robolectric.buildService(MainService.class, shadowOf(app).getNextStartedService()).create();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ActivityController<UninstallPopupActivity> popup = removed(app, "com.gone.one");
        popup.get().findViewById(R.id.confirm_button).performClick();
        assertEquals(CleanActivity.class.getName(),
                shadowOf(popup.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.get().isFinishing());
        // Takes the first popup through the rest of its lifecycle before the second removal is
        // broadcast.
        popup.pause().stop().destroy();

        popup = removed(app, "com.gone.two");
        popup.get().findViewById(R.id.cancel_button).performClick();
        assertTrue(popup.get().isFinishing());
        // Cancel starts no activity.
        assertNull(shadowOf(popup.get()).getNextStartedActivity());
    }

    /**
     * Broadcasts the removal as a package: URI and idles the main looper so the receiver runs. It
     * then checks that the next started activity is the popup and builds that popup from the same
     * intent through setup.
     */
    private static ActivityController<UninstallPopupActivity> removed(Application app, String packageName) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UninstallPopupActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UninstallPopupActivity.class, next).setup();
    }
}
