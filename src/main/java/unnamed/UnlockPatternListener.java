/*
 * Checks a drawn pattern against the stored pattern code and, on a match, unlocks the covered app
 * through the static unlock, which the PIN listener calls as well. A wrong pattern is drawn in
 * Wrong mode, and the activity's clearPatternRunnable is posted to wipe it half a second later.
 * Starting a new stroke first removes that pending clear, so it cannot erase the fresh pattern.
 */
package unnamed;

import app.selravio.clean.booster.battery.lock.PatternView;
import app.selravio.clean.booster.battery.ui.lock.GestureUnlockActivity;

import java.util.List;

/**
 * Unlocks the covered app when the pattern matches "applock_ped". The app stays unlocked until
 * the lock thread sees the user leave it (last_load_package_name, lock_curr_milliseconds).
 */
public class UnlockPatternListener implements PatternView.OnPatternListener {

    public final GestureUnlockActivity activity;

    public UnlockPatternListener(GestureUnlockActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the lock flag for the package, then stores its name and the current time before
     * finishing the screen.
     */
    public static void unlock(GestureUnlockActivity activity) {
        activity.unlockHelper.setLocked(activity.lockPackageName, false);
        PrefsManager.getInstance().putString("last_load_package_name", activity.lockPackageName);
        PrefsManager.getInstance().putLong("lock_curr_milliseconds", TimeUtils.currentTimeMillis());
        activity.finish();
    }

    @Override
    public void onPatternStart() {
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
        // AppUtils.getPatternCode turns the cells into the form the stored value is kept in; a
        // missing key falls back to the given default rather than null.
        if (PrefsManager.getInstance().getString("applock_ped", "").equals(AppUtils.getPatternCode(list))) {
            unlock(this.activity);
            return;
        }
        this.activity.patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        this.activity.patternView.postDelayed(this.activity.clearPatternRunnable, 500L);
    }
}
