/*
 * Toggles the torch each time it is launched, then closes itself, checking camera permission
 * first. With permission already held, onCreate toggles and finishes at once. Otherwise
 * checkCameraPermission asks through EasyPermissions, which answers via onPermissionsGranted or
 * onPermissionsDenied. A permanent denial opens the app settings dialog; its return reaches
 * onActivityResult under ACTIVITY_REQUEST_CODE, where permission is checked again. The shared
 * isTorchOn flag and the controller's state decide which way each toggle goes.
 */
package app.selravio.clean.booster.battery.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import app.selravio.clean.booster.battery.R;

import unnamed.AppUtils;
import unnamed.TorchController;
import unnamed.TorchSwitchTask;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class TorchActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Tags the return from the settings dialog; onActivityResult toggles only for this code and
     * just finishes for any other.
     */
    private static final int ACTIVITY_REQUEST_CODE = AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;

    /**
     * Static, so the on/off state outlives each launch within the process. Every successful launch
     * flips it. NotificationReceiver reads and flips the same state.
     */
    public static boolean isTorchOn = false;

    /**
     * Fetched from TorchController.getInstance() and initialized the first time toggleTorch runs
     * in this activity instance.
     */
    public TorchController torchController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torch);
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            toggleTorch();
            finish();
        } else {
            checkCameraPermission();
        }
    }

    private void checkCameraPermission() {
        String permissionRationale = getResources().getString(R.string.permission_reason_text_camera);
        String[] perms = {Manifest.permission.CAMERA};
        PermissionHelper permissionHelper = PermissionHelper.newInstance(this);
        // Uses the library's default rationale if the app string lookup gives null.
        String rationale = permissionRationale == null
                ? permissionHelper.getContext().getString(pub.devrel.easypermissions.R.string.rationale_ask)
                : permissionRationale;
        String positiveButton = permissionHelper.getContext().getString(android.R.string.ok);
        String negativeButton = permissionHelper.getContext().getString(android.R.string.cancel);
        String[] requestPerms = perms.clone();
        if (EasyPermissions.hasPermissions(permissionHelper.getContext(), requestPerms.clone())) {
            // Already granted: report every permission as granted right away
            Object host = permissionHelper.getHost();
            // Request code 8999 matches the one used for a real request below.
            String[] grantedPerms = requestPerms.clone();
            int[] grantResults = new int[grantedPerms.length];
            for (int i = 0; i < grantedPerms.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            EasyPermissions.onRequestPermissionsResult(8999, grantedPerms, grantResults, host);
        } else {
            // Uses theme -1 and request code 8999. The result comes back through
            // onRequestPermissionsResult, which hands it to EasyPermissions.
            permissionHelper.requestPermissions(rationale, positiveButton, negativeButton, -1, 8999, requestPerms.clone());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions sort the result and call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Creates and inits the controller on first use. Off always posts a TorchSwitchTask. On posts a
     * TorchOnTask only when state is not already 1, so repeated calls queue nothing extra.
     * isTorchOn and AppUtils are updated at once, before the posted task runs.
     */
    public final void toggleTorch() {
        if (isTorchOn) {
            if (torchController == null) {
                torchController = TorchController.getInstance();
                torchController.init();
            }
            TorchController controller = torchController;
            // State is reset to 0 before posting, so the next "on" toggle sees a state other than
            // 1 and posts a TorchOnTask again.
            controller.state = 0;
            TorchController.handler.post(new TorchSwitchTask(controller, false));
            isTorchOn = false;
            AppUtils.updateNotificationSwitch(false);
        } else {
            if (torchController == null) {
                torchController = TorchController.getInstance();
                torchController.init();
            }
            TorchController controller = torchController;
            if (controller.state != 1) {
                controller.state = 1;
                TorchController.handler.post(new TorchController.TorchOnTask(controller));
            }
            isTorchOn = true;
            AppUtils.updateNotificationSwitch(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_REQUEST_CODE) {
            // Permission is re-checked after the user returns from app settings; the torch toggles
            // only if it is now granted.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                toggleTorch();
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // finish only marks the activity to close, so toggleTorch still runs within this call.
        finish();
        toggleTorch();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        PermissionHelper permissionHelper = PermissionHelper.newInstance(this);
        boolean somePermissionPermanentlyDenied = false;
        for (String permission : perms) {
            if (!permissionHelper.shouldShowRequestPermissionRationale(permission)) {
                somePermissionPermanentlyDenied = true;
                break;
            }
        }

        if (somePermissionPermanentlyDenied) {
            // All four strings start null, so each is always replaced by the library or platform
            // default.
            String rationale = null;
            String title = null;
            String positiveButton = null;
            String negativeButton = null;
            if (TextUtils.isEmpty(rationale))
                rationale = getString(pub.devrel.easypermissions.R.string.rationale_ask_again);
            if (TextUtils.isEmpty(title))
                title = getString(pub.devrel.easypermissions.R.string.title_settings_dialog);
            if (TextUtils.isEmpty(positiveButton))
                positiveButton = getString(android.R.string.ok);
            if (TextUtils.isEmpty(negativeButton)) negativeButton = getString(android.R.string.cancel);
            // Passing ACTIVITY_REQUEST_CODE routes the settings return to onActivityResult. A
            // denial that is not permanent takes the else branch and closes without toggling.
            new AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(rationale).setTitle(title)
                    .setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(ACTIVITY_REQUEST_CODE).build().show();
        } else finish();
    }
}
