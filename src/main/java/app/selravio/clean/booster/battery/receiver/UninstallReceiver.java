package app.selravio.clean.booster.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.ui.UninstallPopupActivity;

import unnamed.AppUtils;

public class UninstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("MainReceiver", intent.getAction());
        // Fires when any package is removed, because the filter uses the "package" data scheme.
        // Skipped while the uninstall popup is already showing.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            if (BaseApplication.uninstallPopupShowing) {
                return;
            }
            AppUtils.startActivityFromApp(new Intent(context, UninstallPopupActivity.class));
        }
    }
}
