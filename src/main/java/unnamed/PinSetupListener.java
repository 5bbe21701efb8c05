/*
 * Two-step PIN creation. The first entry is stored as pending and the title asks for confirmation.
 * A matching second entry is saved under "applock_ped_pin" and creation completes, while a
 * mismatch clears the pending PIN and restarts at step one.
 */
package unnamed;

import android.view.View;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.lock.CreatePwdActivity;

public class PinSetupListener implements PinInputListener {

  public final CreatePwdActivity activity;

  public PinSetupListener(CreatePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPinSubmitted(String pin) {
    if (this.activity.isFirstStep) {
      this.activity.modeSwitchText.setVisibility(View.INVISIBLE);
      this.activity.pendingPassword = pin;
      this.activity.titleView.setText(this.activity.getResources().getString(R.string.cs_271_title_confirm_locker_password));
      this.activity.isFirstStep = false;
    } else if (pin.equals(this.activity.pendingPassword)) {
      PrefsManager.getInstance().putString("applock_ped_pin", pin);
      this.activity.onPatternComplete();
    } else {
      // On a mismatch the mode-switch text shows again and the flow returns to the first step with
      // an error title.
      this.activity.modeSwitchText.setVisibility(View.VISIBLE);
      this.activity.pendingPassword = "";
      this.activity.titleView.setText(this.activity.getResources().getString(R.string.cs_271_dialog_pwd_no_match));
      this.activity.isFirstStep = true;
    }
    // The input view is cleared after every submission, whichever branch ran.
    this.activity.pinLockView.resetPinLockView();
  }

  @Override
  public void onEmpty() {
  }

  @Override
  public void onError(int pinLength, String intermediatePin) {
  }
}
