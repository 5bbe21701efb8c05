/*
 * Checks the torch switch in the ongoing notification. A camera with a flash is registered and
 * MainService is built so that its notification exists, and then the notification's torch view is
 * tapped. Without camera permission the first tap opens the torch screen, whose permission result
 * turns the torch on; later taps toggle it. Each check idles both the main looper and the
 * TorchController handler's looper before it reads the shadow camera's torch mode and the
 * notification icon. Finally the notification is turned off from Settings, and opening the torch
 * screen twice from the main screen must leave notification 4097 absent.
 */
package app.selravio.clean.booster.battery.ui;

import static app.selravio.clean.booster.battery.service.OngoingNotificationTest.imageOf;
import static app.selravio.clean.booster.battery.service.OngoingNotificationTest.notificationView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.TestFlow;
import app.selravio.clean.booster.battery.service.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TorchController;

@RunWith(RobolectricTestRunner.class)
public class TorchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);

    /** Lets the receiver and then the torch thread run; true if the torch then shows as on. */
    private boolean torchOn() throws Exception {
        ShadowLooper.idleMainLooper();
        // Runs the work posted to TorchController's handler, since idling the main looper alone
        // doesn't reach that looper.
        shadowOf(TorchController.handler.getLooper()).idle();
        boolean on = shadowOf(cameras).getTorchMode("0");
        // The notification icon must match the camera state in both directions.
        assertEquals(on ? R.drawable.lc_torch_on : R.drawable.lc_torch_off,
                imageOf(notificationView(app), R.id.icon_quick_torch));
        return on;
    }

    @Test
    public void notificationTorchAsksForTheCameraThenSwitchesTheFlash() throws Exception {
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Marks the flash as available on camera "0", the id that torchOn reads.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        MainService service = Robolectric.buildService(MainService.class).create().get();
        View torch = notificationView(app).findViewById(R.id.rl_flashlight);

        // Without the camera permission the torch screen asks for it, and the grant turns it on.
        torch.performClick();
        // No source screen is passed, because the tap came from the notification view.
        TorchActivity screen = TestFlow.follow(null, TorchActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Calls the result callback directly, after the permission has been granted on the shadow
        // application.
        screen.onRequestPermissionsResult(8999, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(torchOn());
        assertTrue(screen.isFinishing());

        // With it, the notification switches the same torch off and on.
        torch.performClick();
        assertFalse(torchOn());
        torch.performClick();
        assertTrue(torchOn());

        // Switched off in Settings, the notification stays off while the torch screen toggles.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MainService.class), service.onBind(new Intent(app, MainService.class)));
        MainActivity main = TestFlow.open(MainActivity.class);
        main.findViewById(R.id.main_entry_setting).performClick();
        SettingActivity setting = TestFlow.follow(main, SettingActivity.class);
        // Lets posted main-looper work run before the notification row is tapped.
        ShadowLooper.idleMainLooper();
        setting.notifyRow.performClick();
        // Runs twice, so a second opening of the torch screen must also leave the notification
        // absent.
        for (int i = 0; i < 2; i++) {
            main = TestFlow.open(MainActivity.class);
            main.findViewById(R.id.main_entry_torch).performClick();
            TestFlow.follow(main, TorchActivity.class);
            assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4097));
        }
    }
}
