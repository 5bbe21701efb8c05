package app.selravio.clean.booster.battery.utils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.selravio.clean.booster.battery.ui.TorchActivity;

import unnamed.AppUtils;
import unnamed.TorchController;
import androidx.core.content.ContextCompat;
import unnamed.TorchSwitchTask;

/**
 * Handles the torch and Wi-Fi buttons of the notification, toggling each and updating its
 * notification state.
 */
public class NotificationReceiver extends BroadcastReceiver {
    /**
     * The torch state is TorchActivity.isTorchOn, shared with the torch screen. torchReady and
     * torchHelper are kept per instance.
     */
    public Context context;
    public boolean torchReady = true;
    public TorchController torchHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        switch (intent.getAction()) {
            case "app.selravio.clean.booster.battery.notification_torch":
                // Without camera permission the torch cannot run, so TorchActivity is opened
                // instead. NEW_TASK is required to start an activity from a receiver context.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Intent torchIntent = new Intent(context, TorchActivity.class);
                    torchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(torchIntent);
                    return;
                }
                Log.d("isOpen", "" + TorchActivity.isTorchOn);
                try {
                    // torchReady is false while a switch is in progress; a second torch action
                    // arriving then is ignored.
                    if (this.context == null || !torchReady) {
                        return;
                    }
                    torchReady = false;
                    if (torchHelper == null) {
                        torchHelper = TorchController.getInstance();
                        torchHelper.init();
                    }
                    if (TorchActivity.isTorchOn) {
                        stopTorch();
                    } else {
                        torchHelper.turnOn();
                        TorchActivity.isTorchOn = true;
                        if (this.context != null)
                            AppUtils.updateNotificationSwitch(true);
                        torchReady = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "app.selravio.clean.booster.battery.notification_wifi":
                try {
                    // The application context is used so the system service is not tied to a
                    // short-lived context.
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // From Android 10 the switch is refused (false) and Wi-Fi stays as it was.
                    if (wifiManager.isWifiEnabled()) {
                        AppUtils.updateNotificationStatus(!wifiManager.setWifiEnabled(false));
                    } else {
                        AppUtils.updateNotificationStatus(wifiManager.setWifiEnabled(true));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Posts the switch-off to TorchController.handler. It updates the torch state and the notification
     * at once, without waiting for the task to run.
     */
    public void stopTorch() {
        torchHelper.state = 0;
        TorchController.handler.post(new TorchSwitchTask(torchHelper, false));
        TorchActivity.isTorchOn = false;
        if (context != null)
            AppUtils.updateNotificationSwitch(false);
        torchReady = true;
    }
}
