/*
 * Steps the create-pattern screen through CreatePwdActivity's shared fields: isFirstStep picks the
 * branch, pendingPassword holds the first pattern, and titleView asks for the next step. A
 * mismatch resets both fields, so the user starts over.
 */
package unnamed;

import android.view.View;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.PatternView;
import app.selravio.clean.booster.battery.ui.lock.CreatePwdActivity;

import java.util.List;

/**
 * Pattern creation in two steps, like PinSetupListener: the first pattern is held, the second
 * must repeat it; a match is stored under "applock_ped".
 */
public class PatternSetupListener implements PatternView.OnPatternListener {

    public final CreatePwdActivity activity;

    public PatternSetupListener(CreatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // Cancels any pending clear from the last pattern so it cannot wipe the stroke being
        // drawn, and drops the Wrong colouring.
        this.activity.patternView.removeCallbacks(this.activity.clearPatternRunnable);
        this.activity.patternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> list) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> list) {
        // AppUtils.getPatternCode turns the cells into a string, so both steps compare the
        // patterns with equals.
        String code = AppUtils.getPatternCode(list);
        if (this.activity.isFirstStep) {
            this.activity.modeSwitchText.setVisibility(View.INVISIBLE);
            this.activity.pendingPassword = code;
            this.activity.titleView.setText(this.activity.getResources().getString(R.string.cs_271_title_confirm_locker_password));
            this.activity.isFirstStep = false;
        } else if (code.equals(this.activity.pendingPassword)) {
            PrefsManager.getInstance().putString("applock_ped", code);
            this.activity.onPatternComplete();
            // Returns before the delayed clear is posted, so the finished pattern is not wiped.
            return;
        } else {
            this.activity.modeSwitchText.setVisibility(View.VISIBLE);
            this.activity.pendingPassword = "";
            this.activity.titleView.setText(this.activity.getResources().getString(R.string.cs_271_dialog_pwd_no_match));
            this.activity.isFirstStep = true;
            this.activity.patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        }
        // The pattern is wiped 500 ms after both a first entry and a mismatch, so the user sees it
        // briefly.
        this.activity.patternView.postDelayed(this.activity.clearPatternRunnable, 500L);
    }
}
