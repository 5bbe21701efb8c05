/*
 * Compares each drawn pattern with the one stored under "applock_ped". On a match,
 * GestureSelfUnlockActivity's lockFrom decides what happens: open the lock main screen, clear a
 * package's lock, open the settings, or unlock the package and broadcast "finish_unlock_this_app".
 * A wrong pattern is shown in the Wrong mode and cleared after 500 ms.
 */
package unnamed;

import android.content.Intent;

import app.selravio.clean.booster.battery.lock.PatternView;
import app.selravio.clean.booster.battery.ui.lock.ApplockMainActivity;
import app.selravio.clean.booster.battery.ui.lock.GestureSelfUnlockActivity;
import app.selravio.clean.booster.battery.ui.lock.LockSettingActivity;

import java.util.List;

/**
 * The pattern check before the lock screens open: a pattern matching "applock_ped" goes on as
 * lock_from says, like the PIN check of GestureSelfUnlockActivity.
 */
public class PatternUnlockListener implements PatternView.OnPatternListener {

    public final GestureSelfUnlockActivity activity;

    public PatternUnlockListener(GestureSelfUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        this.activity.patternView.removeCallbacks(this.activity.clearPatternTask);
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
        // The stored pattern is read again on every attempt, so a pattern saved since the screen
        // opened applies at once.
        if (PrefsManager.getInstance().getString("applock_ped", "").equals(AppUtils.getPatternCode(list))) {
            activity.patternView.setDisplayMode(PatternView.DisplayMode.Correct);
            // lockFrom is the receiver of equals, so it must not be null. A value that matches
            // none of the four keys leaves the activity open, with the pattern shown as Correct.
            if (activity.lockFrom.equals("lock_from_lock_main_activity")) {
                activity.startActivity(new Intent(activity, ApplockMainActivity.class));
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                activity.finish();
            } else if (activity.lockFrom.equals("lock_from_finish")) {
                activity.lockHelper.setLocked(activity.lockPackageName, false);
                activity.finish();
            } else if (activity.lockFrom.equals("lock_from_setting")) {
                activity.startActivity(new Intent(activity, LockSettingActivity.class));
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                activity.finish();
            } else if (activity.lockFrom.equals("lock_from_unlock")) {
                // Both flags of the package are written before the broadcast is sent.
                activity.lockHelper.setUnlocked(activity.lockPackageName, true);
                activity.lockHelper.setLocked(activity.lockPackageName, false);
                activity.sendBroadcast(new Intent("finish_unlock_this_app"));
                activity.finish();
            }
            return;
        }
        activity.patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        // Only strokes of four or more cells count as failed attempts; for example, a 3-cell
        // stroke is shown as Wrong but leaves failedAttempts unchanged.
        if (list.size() >= 4) {
            activity.failedAttempts++;
        }
        // The wrong pattern is cleared after 500 ms; starting a new stroke first cancels this
        // pending clear.
        activity.patternView.postDelayed(activity.clearPatternTask, 500L);
    }
}
