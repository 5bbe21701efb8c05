/*
 * Shows a two-button popup: cancel closes it, and confirm requests storage permission, then opens
 * CleanActivity and closes once that permission is granted. BaseApplication.uninstallPopupShowing
 * is true only while the popup is between onResume and onPause. Analytics events are logged when
 * the views are set up and when confirm is clicked.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;
import android.widget.TextView;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;

import java.util.List;

import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.PermissionRequest;

public class UninstallPopupActivity extends BaseActivity implements View.OnClickListener {

    public TextView cancelButton ,confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_uninstall_popup_layout;
    }

    @Override
    public void initViews() {
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
        // Logged each time the views are set up.
        Analytics.logEvent("unistall_pop", "unistall_pop");
    }

    @Override
    public void setListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            case R.id.confirm_button:
                // onRationale shows the app's permission dialog. onDenied shows an alert only when
                // a permission was denied permanently; a plain denial leaves the popup open.
                PermissionRequest permissionRequest = new PermissionRequest(new String[]{com.blankj.utilcode.constant.PermissionConstants.STORAGE});
                permissionRequest.rationaleCallback = new PermissionRequest.RationaleCallback() {
                    @Override
                    public void onRationale(PermissionRequest.RationaleCallback.Request request) {
                        AppUtils.showPermissionDialog(activity, request);
                    }
                };
                permissionRequest.resultCallback = new PermissionRequest.ResultCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {
                        AppUtils.startActivityByClass(activity, CleanActivity.class);
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> deniedForeverList, List<String> deniedList) {
                        if (!deniedForeverList.isEmpty()) {
                            AppUtils.showAlertDialog(activity);
                        }
                    }
                };
                permissionRequest.request();
                // Logged right after the request starts, whatever the outcome.
                Analytics.logEvent("unistall_pop_click", "unistall_pop_click");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset in onPause, so other code reading the flag sees true only while this popup is in
        // the foreground.
        BaseApplication.uninstallPopupShowing = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseApplication.uninstallPopupShowing = false;
    }
}
