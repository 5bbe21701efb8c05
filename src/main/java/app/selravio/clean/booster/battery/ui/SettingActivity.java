/*
 * Shows a settings screen whose rows switch options on or off or pick a value from a string-array
 * list, saving every change through PrefsManager. initViews fills the view fields, and initData
 * and setListeners both rely on them. initData reads the stored values into the switches and
 * labels and binds to MainService. setListeners then wires the rows and switches. Every toggle
 * path, whether a row tap or a switch change, goes through a set...Enabled method that writes the
 * preference key and refreshes the status text. The notification toggle also drives the bound
 * service's foreground notification through the binder that MainServiceConnection stores;
 * onDestroy releases that binding.
 */
package app.selravio.clean.booster.battery.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.service.MainService;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import unnamed.AppUtils;
import unnamed.PrefsManager;

public class SettingActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Display strings loaded from array resources in initData. The matching index fields hold the
     * stored position within each array.
     */
    public String[] gapOptions;
    public String[] percentOptions;
    public String[] levelOptions;
    /**
     * Positions in the option arrays, saved as sp_gap, sp_pct and sp_level. Each must be less than
     * its array's length, or the label lookup throws.
     */
    public int gapIndex;
    public int percentIndex;
    public int levelIndex;
    /**
     * Set only when onServiceConnected runs. The notification toggle paths dereference it.
     */
    public MainService.LocalBinder serviceBinder;
    public MainServiceConnection serviceConnection;
    public TextView notifyTipText;
    public RelativeLayout notifyRow;
    public TextView notifyStatus;
    public Switch notifySwitch;
    public RelativeLayout chargeRow;
    public TextView chargeStatus;
    public Switch chargeSwitch;
    public RelativeLayout autoRow;
    public TextView autoStatus;
    public Switch autoSwitch;
    public RelativeLayout gapRow;
    public TextView gapLabel;
    public TextView gapValue;
    public RelativeLayout percentRow;
    public TextView percentLabel;
    public TextView percentValue;
    public RelativeLayout unlockRow;
    public TextView unlockStatus;
    public Switch unlockSwitch;
    public RelativeLayout levelRow;
    public TextView levelValue;

    @Override
    public void initViews() {
        super.initViews();

        this.setTitle(getString(R.string.activity_setting));
        this.notifyTipText = this.findViewById(R.id.tipNotify);
        this.notifyRow = this.findViewById(R.id.settingNotifyRow);
        this.notifyStatus = this.findViewById(R.id.statusNotify);
        this.notifySwitch = this.findViewById(R.id.switchNotify);
        this.chargeRow = this.findViewById(R.id.settingChargeRow);
        this.chargeStatus = this.findViewById(R.id.statusCharge);
        this.chargeSwitch = this.findViewById(R.id.switchCharge);
        this.autoRow = this.findViewById(R.id.settingAutoRow);
        this.autoStatus = this.findViewById(R.id.statusAuto);
        this.autoSwitch = this.findViewById(R.id.switchAuto);
        this.gapRow = this.findViewById(R.id.settingGapRow);
        this.gapLabel = this.findViewById(R.id.labelGap);
        this.gapValue = this.findViewById(R.id.valueGap);
        this.percentRow = this.findViewById(R.id.settingPercentRow);
        this.percentLabel = this.findViewById(R.id.labelPercent);
        this.percentValue = this.findViewById(R.id.valuePercent);
        this.unlockRow = this.findViewById(R.id.settingUnlockRow);
        this.unlockStatus = this.findViewById(R.id.statusUnlock);
        this.unlockSwitch = this.findViewById(R.id.switchUnlock);
        this.levelRow = this.findViewById(R.id.settingLevelRow);
        this.levelValue = this.findViewById(R.id.valueLevel);
    }

    @Override
    public void initData() {
        // Below Android N the notification row and its tip are hidden, so the toggle can't be
        // reached there. The stored value is still read and applied below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            this.notifyTipText.setVisibility(View.GONE);
            this.notifyRow.setVisibility(View.GONE);
        }

        // Notification defaults to on when nothing is stored. setNotifyEnabled is called directly
        // so that the saved value and the status text match the switch without relying on a
        // listener.
        boolean notify = PrefsManager.getInstance().getBoolean("sp_notify", true);
        this.notifySwitch.setChecked(notify);
        this.setNotifyEnabled(notify);

        // setAutoEnabled also greys out and disables the gap and percent rows when auto is off.
        boolean auto = PrefsManager.getInstance().getBoolean("sp_auto");
        this.autoSwitch.setChecked(auto);
        this.setAutoEnabled(auto);

        this.gapOptions = getResources().getStringArray(R.array.gap);
        // The stored value is an index into the gap array; the default 4 picks its fifth entry.
        // Percent and level follow the same pattern with defaults 3 and 1.
        this.gapIndex = PrefsManager.getInstance().getInt("sp_gap", 4);
        this.gapValue.setText(this.gapOptions[this.gapIndex]);

        this.percentOptions = getResources().getStringArray(R.array.percent);
        this.percentIndex = PrefsManager.getInstance().getInt("sp_pct", 3);
        this.percentValue.setText(this.percentOptions[this.percentIndex]);

        boolean unlock = PrefsManager.getInstance().getBoolean("sp_unlock", true);
        this.unlockSwitch.setChecked(unlock);
        this.setUnlockEnabled(unlock);

        boolean charge = PrefsManager.getInstance().getBoolean("sp_charge", true);
        this.chargeSwitch.setChecked(charge);
        this.setChargeEnabled(charge);

        this.levelOptions = getResources().getStringArray(R.array.level);
        this.levelIndex = PrefsManager.getInstance().getInt("sp_level", 1);
        this.levelValue.setText(this.levelOptions[this.levelIndex]);

        // BIND_AUTO_CREATE creates the service if it isn't running. serviceBinder stays null until
        // the connection callback arrives.
        Intent intent = new Intent(this, MainService.class);
        this.serviceConnection = new MainServiceConnection();
        this.bindService(intent, this.serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void setListeners() {
        this.notifyRow.setOnClickListener(this);
        // Also fires when onClick flips the switch with setChecked, so a row tap runs these steps
        // from both places.
        this.notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotifyEnabled(isChecked);

                if (isChecked) {
                    // When checked, rebuilds the foreground notification on the bound service.
                    // stopForeground(true) leaves the foreground state and removes the
                    // notification.
                    MainService.refreshNotification(serviceBinder.getService());
                } else {
                    serviceBinder.getService().stopForeground(true);
                }
            }
        });
        this.chargeRow.setOnClickListener(this);
        this.chargeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChargeEnabled(isChecked);
            }
        });
        this.autoRow.setOnClickListener(this);
        this.autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAutoEnabled(isChecked);
            }
        });
        this.gapRow.setOnClickListener(this);
        this.percentRow.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the stored auto state is applied again
        // afterwards to keep the gap and percent rows unclickable when auto is off.
        this.setAutoEnabled(PrefsManager.getInstance().getBoolean("sp_auto"));
        this.unlockRow.setOnClickListener(this);
        this.unlockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setUnlockEnabled(isChecked);
            }
        });
        this.levelRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        DialogInterface.OnClickListener listener;
        // Switch rows flip their switch. Dialog rows open a single-choice list with the current
        // index preselected.
        switch (v.getId()) {
            case R.id.settingNotifyRow:
                this.notifySwitch.setChecked(!this.notifySwitch.isChecked());
                this.setNotifyEnabled(this.notifySwitch.isChecked());

                if (this.notifySwitch.isChecked()) {
                    MainService.refreshNotification(this.serviceBinder.getService());
                } else {
                    this.serviceBinder.getService().stopForeground(true);
                }
                break;
            case R.id.settingChargeRow:
                this.chargeSwitch.setChecked(!this.chargeSwitch.isChecked());
                this.setChargeEnabled(this.chargeSwitch.isChecked());
                break;
            case R.id.settingAutoRow:
                this.autoSwitch.setChecked(!this.autoSwitch.isChecked());
                this.setAutoEnabled(this.autoSwitch.isChecked());
                break;
            case R.id.settingGapRow:
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped position in gapOptions. Storing it in gapIndex makes
                        // the next dialog preselect it; for example, picking the third entry
                        // stores 2.
                        PrefsManager.getInstance().putInt("sp_gap", which);
                        gapIndex = which;
                        gapValue.setText(gapOptions[which]);
                        dialog.dismiss();
                    }
                };
                AppUtils.showSingleChoiceDialog(activity, gapOptions, gapIndex, listener);
                break;
            case R.id.settingPercentRow:
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsManager.getInstance().putInt("sp_pct", which);
                        percentIndex = which;
                        percentValue.setText(percentOptions[which]);
                        dialog.dismiss();
                    }
                };
                AppUtils.showSingleChoiceDialog(activity, percentOptions, percentIndex, listener);
                break;
            case R.id.settingUnlockRow:
                this.unlockSwitch.setChecked(!this.unlockSwitch.isChecked());
                this.setUnlockEnabled(this.unlockSwitch.isChecked());
                break;
            case R.id.settingLevelRow:
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsManager.getInstance().putInt("sp_level", which);
                        levelIndex = which;
                        levelValue.setText(levelOptions[which]);
                        dialog.dismiss();
                    }
                };
                AppUtils.showSingleChoiceDialog(activity, levelOptions, levelIndex, listener);
                break;
        }
    }

    @Override
    public void onDestroy() {
        this.unbindService(this.serviceConnection);
        super.onDestroy();
    }

    /**
     * Each set...Enabled method saves under its key first, then shows the on or off string.
     */
    public final void setNotifyEnabled(boolean switchOn) {
        PrefsManager.getInstance().putBoolean("sp_notify", switchOn);
        this.notifyStatus.setText(getString(switchOn ? R.string.setting_on : R.string.setting_off));
    }

    public final void setAutoEnabled(boolean switchOn) {
        PrefsManager.getInstance().putBoolean("sp_auto", switchOn);
        this.autoStatus.setText(getString(switchOn ? R.string.setting_on : R.string.setting_off));
        // When auto is off, the gap and percent labels turn to the off colour and their rows stop
        // being clickable, so taps on them don't reach onClick.
        this.gapLabel.setTextColor(AppUtils.getColor(switchOn ? R.color.setting_on : R.color.setting_off));
        this.gapRow.setClickable(switchOn);
        this.percentLabel.setTextColor(AppUtils.getColor(switchOn ? R.color.setting_on : R.color.setting_off));
        this.percentRow.setClickable(switchOn);
    }

    public final void setChargeEnabled(boolean switchOn) {
        PrefsManager.getInstance().putBoolean("sp_charge", switchOn);
        this.chargeStatus.setText(getString(switchOn ? R.string.setting_on : R.string.setting_off));
    }

    public final void setUnlockEnabled(boolean switchOn) {
        PrefsManager.getInstance().putBoolean("sp_unlock", switchOn);
        this.unlockStatus.setText(getString(switchOn ? R.string.setting_on : R.string.setting_off));
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Casts the IBinder to MainService.LocalBinder, so the service must return that type.
     */
    public class MainServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (MainService.LocalBinder) service;
        }

        /**
         * Leaves serviceBinder holding the old binder.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
