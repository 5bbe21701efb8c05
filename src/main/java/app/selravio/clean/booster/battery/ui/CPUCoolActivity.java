/*
 * A CPU cooling screen that plays an animation and then reveals a result and a native ad. If at
 * least five minutes have passed since the time stored under "sp_last_cool_time", an arrow bounces
 * over the CPU icon for five seconds, and CoolAnimatorListener handles the end. Otherwise the
 * cooling visuals are hidden, and the shared interstitial is shown if loaded, with its close
 * running animateScanOut; if not loaded, animateScanOut runs at once. animateScanOut slides the
 * scan view off screen and then shows the result. The native ad appears only after both the
 * ad-loaded event and the scan-out have happened, in either order.
 */
package app.selravio.clean.booster.battery.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdController;
import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.CoolAnimatorListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogUtils;
import unnamed.PrefsManager;
import unnamed.SpeedFinishEvent;
import org.greenrobot.eventbus.Subscribe;

public class CPUCoolActivity extends BaseTitleActivity {
    public AdController interstitialAd;
    public ImageView coolIcon;
    public View scanView;
    public TextView resultText;
    public ImageView resultIcon;
    public View arrowView;

    /**
     * Both are computed after layout inside the posted runnable in initData.
     */
    public int targetY = 0;
    public int endY = 0;
    public TextView tipText;
    public TemplateView adTemplate;
    /**
     * This flag and animationEnded are each set by one of the two events. Whichever arrives second
     * calls showAdTemplate and reveals the ad.
     */
    public boolean adLoaded = false;
    public boolean animationEnded = false;

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_cpu_cool_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.cpu_temp));

        resultIcon = findViewById(R.id.image_result);
        resultText = findViewById(R.id.text_result);
        adTemplate = findViewById(R.id.my_template);
        scanView = findViewById(R.id.view_cool_anim);
        coolIcon = findViewById(R.id.image_cpu);
        arrowView = findViewById(R.id.view_arrow);
        tipText = findViewById(R.id.text_cool_tip);

        EventBus.getDefault().register(activity);
    }

    public final void showAdTemplate() {
        if (adLoaded && animationEnded) {
            // Starts one parent height below its final place and slides up to it over one second.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
            );

            translateAnimation.setDuration(1000);
            adTemplate.setAnimation(translateAnimation);
            adTemplate.setVisibility(View.VISIBLE);
        }
    }

    public final void animateScanOut() {
        // Moving from 0 to minus the screen height carries the scan view fully off the top.
        ObjectAnimator animator = ObjectAnimator.ofFloat(scanView, "translationY", 0f, -AppUtils.getScreenHeight()).setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resultIcon.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.VISIBLE);
                animationEnded = true;
                showAdTemplate();
            }
        });
        animator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adLoaded(SpeedFinishEvent event) {
        // Only this name, the one passed to loadNativeAd below, marks this screen's ad. Events
        // with other names are ignored.
        if (event.eventName.equals("event_ad_loaded_cpu_cool")) {
            adLoaded = true;
            showAdTemplate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    @Override
    public void initData() {
        interstitialAd = BaseApplication.adManager;
        // Requests a load only when the shared ad is neither ready nor already loading, which
        // avoids duplicate requests.
        if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            BaseApplication.loadAds();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errCode) {
                LogUtils.log("onAdFailedToLoad：" + errCode);
            }

            @Override
            public void onAdClosed() {
                animateScanOut();
                BaseApplication.loadAds();
            }
        });

        Analytics.loadNativeAd(activity, "ca-app-pub-0000000000000000/1111111111", "event_ad_loaded_cpu_cool", adTemplate);

        long lastCoolTime = PrefsManager.getInstance().getLong("sp_last_cool_time");
        long sinceLastCoolTime = System.currentTimeMillis() - lastCoolTime;

        // 5 * 60 * 1000 is 300000 ms. Example: a cool two minutes ago gives 120000, which takes
        // the skip path.
        if (sinceLastCoolTime >= 5 * 60 * 1000) {
            // Posted so the icon has been laid out and getBottom and getHeight are no longer zero.
            coolIcon.post(new Runnable() {
                @Override
                public void run() {
                    // Example: bottom 400 and height 200, with dpToPx giving 90 and 180, make
                    // targetY 490 and endY 380. The arrow then moves between 490 and 110.
                    targetY = coolIcon.getBottom() + AppUtils.dpToPx(30);
                    endY = coolIcon.getHeight() + AppUtils.dpToPx(60);
                    arrowView.setVisibility(View.VISIBLE);
                    // Seven keyframes make three up-and-down cycles in 5000 ms, about 833 ms per
                    // leg at linear speed.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "translationY",
                            targetY,
                            targetY - endY,
                            targetY,
                            targetY - endY,
                            targetY,
                            targetY - endY,
                            targetY
                    ).setDuration(5000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addListener(new CoolAnimatorListener(CPUCoolActivity.this));
                    animator.start();
                }
            });
        } else {
            arrowView.setVisibility(View.GONE);
            coolIcon.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            if (interstitialAd.isLoaded()) {
                // The result appears only after this ad is closed, through the onAdClosed listener
                // set above.
                interstitialAd.interstitialAd.show();
            } else {
                animateScanOut();
            }
        }

    }
}
