/*
 * Reacts to system broadcasts that MainService registers it for. When the screen turns on, it asks
 * MainService to open the speed popup, at most once every 30 minutes. When power is connected, it
 * opens the charge popup. Both paths depend on preferences and on BaseApplication flags that mark
 * which popup is up, so the two popups don't stack. Screen-off, the battery actions and
 * power-disconnected also reach it but change nothing.
 */
package app.selravio.clean.booster.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.service.MainService;
import app.selravio.clean.booster.battery.ui.ChargePopupActivity;

import unnamed.AppUtils;
import unnamed.PrefsManager;
import unnamed.TimeUtils;

public class MainReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MainReceiver", intent.getAction());
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // Nothing to do when the screen turns off.
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

            // While the charge popup is showing, screen-on does nothing.
            if (BaseApplication.chargePopupShowing) {
                return;
            }
            if (PrefsManager.getInstance().getBoolean("sp_unlock", true)) {
                long lastTime = PrefsManager.getInstance()
                        .getLong("sp_last_unlock_time");
                long currentTime = TimeUtils.currentTimeMillis();
                // A stored value of -1 is treated as no earlier record, so the first screen-on
                // only saves the time and shows nothing.
                if (lastTime == -1) {
                    PrefsManager.getInstance().putLong("sp_last_unlock_time",
                            currentTime);
                    return;
                }

                // 30L * 60 * 1000 = 1,800,000 ms. A screen-on 1,200,000 ms after the stamp does
                // nothing, while one at 1,900,000 ms starts the popup and stamps the new time.
                if (currentTime - lastTime >= 30L * 60 * 1000) {
                    Intent serviceIntent = new Intent(context, MainService.class);
                    // MainService reads this extra, gathers the running apps and then opens
                    // SpeedPopupActivity.
                    serviceIntent.putExtra("speed_pop_start", 1);
                    MainService.startServiceSafely(context, serviceIntent);
                    PrefsManager.getInstance().putLong("sp_last_unlock_time",
                            currentTime);
                }
            }
        } else if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {

            // The charge popup is on by default and is skipped while the speed popup is showing.
            if (!PrefsManager.getInstance().getBoolean("sp_charge", true)) {
                return;
            }
            if (BaseApplication.speedPopupShowing) {
                return;
            }
            // Runs only while MainService keeps this receiver registered, since it is registered
            // at run time in MainService.onCreate.
            AppUtils.startActivityFromApp(new Intent(context, ChargePopupActivity.class));
        }
    }
}
