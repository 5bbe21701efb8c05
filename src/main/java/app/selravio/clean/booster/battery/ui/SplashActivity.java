/*
 * Plays the splash animation and opens MainActivity when it ends. onStop cancels an animation that
 * is still running and finishes the activity, so the splash does not stay on the back stack once
 * another screen covers it.
 */
package app.selravio.clean.booster.battery.ui;

import android.animation.Animator;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.AppUtils;

public class SplashActivity extends BaseActivity {

    public LottieAnimationView splashAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        splashAnimation = findViewById(R.id.splash_animation);
        splashAnimation.playAnimation();
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Nothing
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // Posted to the UI thread before MainActivity is started.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.startActivityByClass(activity, MainActivity.class);
                    }
                });
            }
            @Override
            public void onAnimationCancel(Animator animator) {
                // Nothing
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
                // Nothing
            }
        };
        splashAnimation.addAnimatorListener(listener);
    }

    @Override
    public void initData() {
        // Nothing
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the animation only while it is still running. finish then always follows, so
        // returning to the app never shows the splash again.
        if (splashAnimation.isAnimating()) {
            splashAnimation.cancelAnimation();
        }
        finish();
    }
}
