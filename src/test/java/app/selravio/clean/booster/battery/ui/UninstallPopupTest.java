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
import app.selravio.clean.booster.battery.TestFlow;
import app.selravio.clean.booster.battery.service.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: a removed package opens the uninstall popup, which offers the junk clean. */
@RunWith(RobolectricTestRunner.class)
public class UninstallPopupTest {

    @Test
    public void removalOpensPopupWhoseConfirmCleansAndCancelCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The service the application started registers the uninstall receiver.
        Robolectric.buildService(MainService.class, shadowOf(app).getNextStartedService()).create();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        UninstallPopupActivity popup = removed(app, "com.gone.one");
        popup.findViewById(R.id.confirm_button).performClick();
        assertEquals(CleanActivity.class.getName(),
                shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());

        popup = removed(app, "com.gone.two");
        popup.findViewById(R.id.cancel_button).performClick();
        assertTrue(popup.isFinishing());
        assertNull(shadowOf(popup).getNextStartedActivity());
    }

    private static UninstallPopupActivity removed(Application app, String packageName) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        return TestFlow.follow(null, UninstallPopupActivity.class);
    }
}
