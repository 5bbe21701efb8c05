/*
 * Gates the notification cleaner on listener access. The text view sends the user to the system
 * listener settings. Each resume checks access again and, once it is granted, opens
 * NotificationActivity and finishes, so pressing back does not return here.
 */
package app.selravio.clean.booster.battery.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import unnamed.AppUtils;

/**
 * Explains the notification cleaner and opens the notification-access settings. Once access is
 * granted, the next resume goes on to NotificationActivity.
 */
public class NotificationPermissionActivity extends BaseTitleActivity implements View.OnClickListener {

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.notification_cleaner));
        findViewById(R.id.tv_notification_permission).setOnClickListener(this);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_notification_permission;
    }

    @Override
    public void onClick(View v) {
        // The system screen lists every notification listener; the user has to turn this app on
        // there, and the result is checked on return.
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    @Override
    public void refreshOnResume() {
        if (AppUtils.hasNotificationAccess(activity)) {
            AppUtils.startActivityByClass(activity, NotificationActivity.class);
            finish();
        }
    }
}
