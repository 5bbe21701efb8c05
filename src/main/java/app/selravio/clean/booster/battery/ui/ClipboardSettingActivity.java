/*
 * Binds two switches to boolean preferences, "sp_clipboard" and "sp_clipboard_notification", each
 * read with a default of true. The new state is written as soon as a switch is toggled.
 * "sp_clipboard" is the same key ClipboardActivity reads to decide whether its tip layout stays
 * hidden.
 */
package app.selravio.clean.booster.battery.ui;

import android.widget.CompoundButton;
import android.widget.Switch;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import unnamed.PrefsManager;

public class ClipboardSettingActivity extends BaseTitleActivity {

    public Switch clipboardSwitch;
    public Switch notificationSwitch;

    @Override
    public void initViews() {
        super.initViews();
        clipboardSwitch = findViewById(R.id.sw_clipboard);
        notificationSwitch = findViewById(R.id.sw_notification);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_clipboard_setting;
    }

    @Override
    public void initData() {
        // The saved state is applied before the listener is attached, so loading it does not write
        // the value back.
        clipboardSwitch.setChecked(PrefsManager.getInstance().getBoolean("sp_clipboard", true));
        clipboardSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsManager.getInstance().putBoolean("sp_clipboard", isChecked);
            }
        });
        // Same pattern for the notification switch: restore the state first, then persist each
        // toggle.
        notificationSwitch.setChecked(PrefsManager.getInstance().getBoolean("sp_clipboard_notification", true));
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsManager.getInstance().putBoolean("sp_clipboard_notification", isChecked);
            }
        });

    }

}
