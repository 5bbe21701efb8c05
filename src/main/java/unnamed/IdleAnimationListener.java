package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Loops the lock-icon wiggle on the home screen: the set starts again when it ends, until the
 * fragment is paused. Its start delay and the long alpha step are the pause between wiggles.
 */
public class IdleAnimationListener extends AnimatorListenerAdapter {

    public final HomeFragment fragment;

    public IdleAnimationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!fragment.isPaused) {
            fragment.idleAnimatorSet.start();
        }
    }
}
