/*
 * Checks patterns drawn on the unlock screen against the stored pattern code. On a match it shows
 * the pattern as correct, clears the app lock state and MainService.running, and finishes the
 * activity with result 5454. On a mismatch it shows the pattern as wrong, counts attempts of four
 * or more cells, and schedules a clear after 500 ms while fewer than five failures have been
 * counted. Starting a new pattern cancels any pending clear.
 */
package unnamed;

import app.selravio.clean.booster.battery.lock.PatternView;
import app.selravio.clean.booster.battery.service.MainService;
import app.selravio.clean.booster.battery.ui.lock.GestureSelfUnlockCloseActivity;

import java.util.List;

public class GestureUnlockListener implements PatternView.OnPatternListener {
    public final GestureSelfUnlockCloseActivity activity;

    public GestureUnlockListener(GestureSelfUnlockCloseActivity gestureSelfUnlockCloseActivity) {
        this.activity = gestureSelfUnlockCloseActivity;
    }

    @Override // app.selravio.clean.booster.battery.lock.PatternView.OnPatternListener
    public void onPatternCleared() {
    }

    @Override // app.selravio.clean.booster.battery.lock.PatternView.OnPatternListener
    public void onPatternCellAdded(List<PatternView.Cell> list) {
    }

    @Override // app.selravio.clean.booster.battery.lock.PatternView.OnPatternListener
    public void onPatternDetected(List<PatternView.Cell> list) {
        // The drawn cells are converted by AppUtils.getPatternCode and compared as a string with
        // the stored preference.
        if (PrefsManager.getInstance().getString("applock_ped", "").equals(AppUtils.getPatternCode(list))) {
            this.activity.patternView.setDisplayMode(PatternView.DisplayMode.Correct);
            PrefsManager.getInstance().putBoolean("app_lock_state", false);
            MainService.running = false;
            this.activity.setResult(5454);
            this.activity.finish();
            return;
        }
        this.activity.patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        // Patterns shorter than four cells are shown as wrong but not counted; for example, a
        // three-cell attempt leaves failedAttempts unchanged.
        if (list.size() >= 4) {
            GestureSelfUnlockCloseActivity gestureSelfUnlockCloseActivity = this.activity;
            gestureSelfUnlockCloseActivity.failedAttempts++;
            int attempts = gestureSelfUnlockCloseActivity.failedAttempts;
        }
        GestureSelfUnlockCloseActivity gestureSelfUnlockCloseActivity2 = this.activity;
        // Once failedAttempts reaches five, no clear is scheduled and the wrong pattern stays on
        // screen; the fifth counted failure returns here.
        if (gestureSelfUnlockCloseActivity2.failedAttempts >= 5) {
            return;
        }
        gestureSelfUnlockCloseActivity2.patternView.postDelayed(gestureSelfUnlockCloseActivity2.clearPatternRunnable, 500L);
    }

    @Override // app.selravio.clean.booster.battery.lock.PatternView.OnPatternListener
    public void onPatternStart() {
        GestureSelfUnlockCloseActivity gestureSelfUnlockCloseActivity = this.activity;
        // Cancels a clear queued by the previous wrong attempt so it cannot wipe the pattern that
        // is being drawn.
        gestureSelfUnlockCloseActivity.patternView.removeCallbacks(gestureSelfUnlockCloseActivity.clearPatternRunnable);
        this.activity.patternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }
}
