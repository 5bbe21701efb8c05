/*
 * Handles the start and end of the CPU cooling animation on CPUCoolActivity. At the start it kills
 * processes and saves the cooling time. At the end it hides the icon and tip text, then either
 * shows the loaded interstitial ad or runs the scan-out animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.selravio.clean.booster.battery.ui.CPUCoolActivity;

public class CoolAnimatorListener extends AnimatorListenerAdapter {

    public final CPUCoolActivity activity;

    public CoolAnimatorListener(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.coolIcon.setVisibility(View.GONE);
        activity.tipText.setVisibility(View.GONE);

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.interstitialAd.show();
        }else {
            activity.animateScanOut();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        AppUtils.killProcesses(activity.activity, null, true);
        // The time saved under sp_last_cool_time is when the animation starts, not when it ends.
        PrefsManager.getInstance().putLong("sp_last_cool_time", TimeUtils.currentTimeMillis());
    }

}
