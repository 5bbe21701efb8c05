package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.selravio.clean.booster.battery.R;

/**
 * Finishes the one-tap boost when the button's spin ends: kills the running background apps,
 * stores the time for the five-minute cooldown, posts the finish event and resets the button.
 */
public class BoostSpinListener extends AnimatorListenerAdapter {

    public final HomeFragment fragment;

    public BoostSpinListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AppUtils.finishBoost(fragment.activity, null);
        fragment.boostButton.setImageResource(R.drawable.bg_boost_button);
        fragment.isBoosting = false;
        // The pulse loop stopped at the boost; onVisibleToUser restarts it when paused now.
        if (!fragment.isPaused) {
            fragment.startPulseOne();
        }
    }
}
