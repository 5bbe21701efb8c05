/*
 * Fills the hint with the app name so the user knows which entry to look for, and closes on any
 * tap on the root view.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;

/**
 * Shown over the usage-access settings: tells the user which switch to turn on. A tap closes it.
 */
public class PermissionPopupActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_popup;
    }

    @Override
    public void initViews() {
        TextView hintText = findViewById(R.id.permission_popup_text);
        // permission_popup_hint needs one format placeholder, which receives the app name.
        hintText.setText(String.format(getString(R.string.permission_popup_hint), getString(R.string.app_name)));
    }

    @Override
    public void setListeners() {
        findViewById(R.id.permission_popup_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
