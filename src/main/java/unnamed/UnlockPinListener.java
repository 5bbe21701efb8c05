/*
 * Compares a submitted PIN with the stored one and, on a match, unlocks through
 * UnlockPatternListener.unlock, the same path a correct pattern takes. Otherwise it shows an error
 * toast and resets the PIN view for another try.
 */
package unnamed;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.lock.GestureUnlockActivity;

/**
 * Unlocks the covered app when the PIN matches "applock_ped_pin"; a wrong PIN is cleared.
 */
public class UnlockPinListener implements PinInputListener {

    public final GestureUnlockActivity activity;

    public UnlockPinListener(GestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinSubmitted(String pin) {
        if (PrefsManager.getInstance().getString("applock_ped_pin").equals(pin)) {
            UnlockPatternListener.unlock(this.activity);
            return;
        }
        ToastUtils.showToast(this.activity.getString(R.string.pwd_error_try_again));
        this.activity.pinLockView.resetPinLockView();
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError(int pinLength, String intermediatePin) {
    }
}
