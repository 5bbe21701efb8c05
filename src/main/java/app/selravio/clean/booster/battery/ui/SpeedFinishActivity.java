/*
 * Runs the result screen shown after a boost, a startup-app cleanup or a clean, with the "type"
 * extra choosing the flow and the "amount" extra supplying the text. initData picks how the screen
 * opens: types 0 and 2 play the loading animation and then playScaleIn, while types 1 and 3 call
 * playScaleIn directly. When the scale-in ends, a loaded interstitial is shown and its close
 * callback runs startExitAnimation; otherwise startExitAnimation runs at once. The exit animation
 * slides the content away, reveals the result views and may add the rating dialog. A native ad is
 * reported through an EventBus event, so the activity registers in initViews and unregisters in
 * onDestroy.
 */
package app.selravio.clean.booster.battery.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.LoadAppListService;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;
import app.selravio.clean.booster.battery.ui.lock.ApplockMainActivity;
import app.selravio.clean.booster.battery.ui.lock.GestureSelfUnlockActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.androidsx.rateme.DefaultOnRatingListener;
import com.blankj.utilcode.util.Utils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;

import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdController;
import unnamed.Analytics;
import com.androidsx.rateme.RateMeDialog;
import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogUtils;
import unnamed.PackageUtils;
import unnamed.PrefsManager;
import com.androidsx.rateme.RateMeDialogTimer;
import unnamed.SpeedFinishEvent;
import org.greenrobot.eventbus.Subscribe;

public class SpeedFinishActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Flow selector read from the "type" extra: 0 and 1 are boost, 2 is startup apps and 3 is
     * clean. Any other value sets no title and starts no animation in initData.
     */
    public int speedType = 0;
    /**
     * Null when the screen was opened through launch(). For type 2 it holds a count as text, and
     * for type 3 a size text that is compared with "0 B".
     */
    public String amount;
    /**
     * Shared interstitial controller taken from BaseApplication in initData, which runs before any
     * scale-in end callback reads it.
     */
    public AdController adManager;
    /**
     * Set once the native ad event arrives. The exit animation reads it so that an ad loaded
     * before the content is revealed is still made visible.
     */
    public boolean adReady = false;

    public ScrollView scrollView;
    public TemplateView adView;
    public ConstraintLayout notificationLayout;
    public ConstraintLayout lockLayout;
    public RelativeLayout contentLayout;
    public ImageView checkIcon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView usageAccessButton;
    public LinearLayout resultLayout;
    public TextView summaryText;
    public TextView summaryDescText;
    public LottieAnimationView loadingAnimation;
    /**
     * Kept as a field, along with its listener, so that onDestroy can detach the listener and
     * cancel the slide.
     */
    public ObjectAnimator slideAnimator;
    public AnimatorListenerAdapter animatorListener;

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_speed_finish;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Passing the current value as the default keeps type 0 when the extra is missing.
        speedType = getIntent().getIntExtra("type", speedType);
        amount = getIntent().getStringExtra("amount");
        if (speedType == 0 || speedType == 1) {
            setTitle(getString(R.string.speed_finish_boost_title));
        } else if (speedType == 2) {
            setTitle(getString(R.string.speed_start_title));
        } else if (speedType == 3) {
            setTitle(getString(R.string.speed_finish_clean_title));
        }

        checkIcon = findViewById(R.id.speed_finish_check_icon);
        titleText = findViewById(R.id.speed_finish_title);
        subtitleText = findViewById(R.id.speed_finish_subtitle);
        usageAccessButton = findViewById(R.id.speed_finish_usage_access);
        scrollView = findViewById(R.id.speed_finish_scroll_view);
        adView = findViewById(R.id.speed_finish_ad);
        notificationLayout = findViewById(R.id.speed_finish_notification);
        lockLayout = findViewById(R.id.speed_finish_locker);
        contentLayout = findViewById(R.id.speed_finish_contents_layout);
        resultLayout = findViewById(R.id.speed_finish_result_layout);
        summaryText = findViewById(R.id.speed_finish_summary);
        summaryDescText = findViewById(R.id.speed_finish_summary_desc);
        loadingAnimation = findViewById(R.id.speed_finish_loading);

        // Subscribes adLoaded to SpeedFinishEvent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(activity);
    }

    /**
     * Runs after the exit animation and on every resume, so the button hides once usage access has
     * been granted in Settings and the user comes back.
     */
    public final void updateUsageAccessButton() {
        if (AppUtils.hasUsageStatsPermission(activity)) {
            usageAccessButton.setVisibility(View.GONE);
        } else {
            usageAccessButton.setVisibility(View.VISIBLE);
        }
    }

    public final void playSlideIn() {
        // The Y start of 1.0 relative to the parent places the view one parent height below its
        // final spot, and it slides up into place over 1000 ms.
        Animation moveIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        moveIn.setDuration(1000);
        // The animation is attached before the view becomes visible, so the view first appears at
        // the start of the slide and not at its final position.
        scrollView.setAnimation(moveIn);
        scrollView.setVisibility(View.VISIBLE);
    }

    public final void playScaleIn() {
        // Must set pivot so that the view will scale from the center
        Animation scaleIn = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn.setDuration(1000);
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Nothing
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // With a loaded interstitial the flow pauses here, and onAdClosed in initData
                // resumes it with startExitAnimation. Without one, the exit starts right away.
                if (adManager.isLoaded()) {
                    Analytics.logEvent("speed_ad_show", "speed_ad_show");
                    adManager.interstitialAd.show();
                } else {
                    startExitAnimation();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // Nothing
            }
        };
        scaleIn.setAnimationListener(animationListener);
        resultLayout.setAnimation(scaleIn);
        resultLayout.setVisibility(View.VISIBLE);
    }

    public final void startExitAnimation() {
        // Moves contentLayout up by a full screen height over 1000 ms. For example, on a 1920 px
        // tall screen translationY goes from 0 to -1920.
        slideAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", 0.0f,
                -AppUtils.getScreenHeight()).setDuration(1000);
        animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                checkIcon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                // The subtitle shows for type 2 always, and for type 3 only when amount is
                // non-empty. Types 0 and 1 keep it hidden.
                if (speedType == 2) {
                    subtitleText.setVisibility(View.VISIBLE);
                } else if (speedType == 3 && !TextUtils.isEmpty(amount)) {
                    subtitleText.setVisibility(View.VISIBLE);
                }
                updateUsageAccessButton();
                playSlideIn();
                // Covers a native ad that loaded before this point. adLoaded handles one that
                // arrives later.
                if (adReady) {
                    adView.setVisibility(View.VISIBLE);
                }

                if (activity != null) {
                    // Show the rate dialog after enough launches or a day after install
                    boolean showRateDialog;
                    // Unless the user opted out, the dialog shows once launchTimes reaches 3 or
                    // once a full day has passed since install, and markDialogShown records it.
                    // For example, 2 launches with an install 25 hours ago shows it, while 2
                    // launches with an install 5 hours ago does not.
                    if (!RateMeDialogTimer.optOut) {
                        showRateDialog = true;
                        if (RateMeDialogTimer.launchTimes >= 3) {
                            RateMeDialogTimer.markDialogShown(activity);
                        } else if (new Date().getTime() - RateMeDialogTimer.installDate.getTime() >= DateUtils.DAY_IN_MILLIS) {
                            RateMeDialogTimer.markDialogShown(activity);
                        } else {
                            showRateDialog = false;
                        }
                    } else {
                        showRateDialog = false;
                    }
                    if (showRateDialog) {
                        String title = PackageUtils.getAppName();
                        String packageName = Utils.getApp().getPackageName();
                        String label = "";
                        // The label stays empty for an ignored package, and also when the package
                        // lookup throws NameNotFoundException.
                        if (PackageUtils.isPackageIgnored(packageName)) {
                            label = "";
                        } else {
                            try {
                                PackageManager pm = Utils.getApp().getPackageManager();
                                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                                label = pi == null ? null : pi.applicationInfo.loadLabel(pm).toString();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        DefaultOnRatingListener ratingListener = new DefaultOnRatingListener();
                        int headColor = AppUtils.getColor(R.color.rate_header);
                        int bgColor = AppUtils.getColor(R.color.rate_body);
                        int textColor = AppUtils.getColor(R.color.rate_body_text);
                        int btnColor = AppUtils.getColor(R.color.rate_header);
                        RateMeDialog dialog = new RateMeDialog(title, label, headColor, Color.WHITE, bgColor, textColor,
                                true, "feedback@support.example", false, 0, headColor, btnColor, Color.WHITE,
                                Color.GRAY, 0, Color.WHITE, Color.WHITE, true, ratingListener);
                        // Skipped while the activity is finishing. commitAllowingStateLoss lets
                        // the commit go through even after the state has been saved, which can
                        // happen because this runs from an animation callback.
                        if (!SpeedFinishActivity.this.isFinishing()) {
                            FragmentTransaction ft = SpeedFinishActivity.this.getFragmentManager().beginTransaction();
                            ft.add(dialog, "plain-dialog");
                            ft.commitAllowingStateLoss();
                        }
                    }
                }
            }
        };
        slideAnimator.addListener(animatorListener);
        slideAnimator.start();
    }

    /**
     * Delivered on the main thread because it changes view visibility. Only the event name passed
     * to loadNativeAd in initData is handled, and every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adLoaded(SpeedFinishEvent event) {
        String eventName = event.eventName;
        if (eventName.equals("event_ad_loaded_speed_finish")) {
            adReady = true;
            if (adReady) {
                adView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        adManager = BaseApplication.adManager;
        // A new load is requested only when the shared interstitial is neither loaded nor loading,
        // so repeated visits don't stack requests.
        if (!adManager.isLoaded() && !adManager.isLoading()) {
            BaseApplication.loadAds();
        }
        AdListener adListener = new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtils.logVerbose("onAdFailedToLoad\uff1a" + errorCode);
            }

            // Resumes the flow that the scale-in end paused for the interstitial, then requests
            // the next interstitial for later screens.
            @Override
            public void onAdClosed() {
                startExitAnimation();
                BaseApplication.loadAds();
            }
        };
        // The shared manager's listener is replaced, so its callbacks now act on this activity.
        adManager.setAdListener(adListener);

        // Loads a native ad into adView. Completion comes back as an EventBus event with the given
        // name, which adLoaded handles.
        Analytics.loadNativeAd(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", "event_ad_loaded_speed_finish", adView);

        // Only types 0 and 2 play the loading animation. When it ends, the loader is hidden and
        // the scale-in starts.
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Nothing
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                loadingAnimation.setVisibility(View.GONE);
                playScaleIn();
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
        loadingAnimation.addAnimatorListener(listener);

        if (speedType == 0) {
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.playAnimation();
        } else if (speedType == 1) {
            playScaleIn();
        } else if (speedType == 2) {
            // For example, an amount of "4" gives the title "4 " followed by the suffix string,
            // and that title is used for both the header and the summary.
            String title = amount + " " + getString(R.string.speed_finish_start_suffix);
            titleText.setText(title);
            subtitleText.setText(getString(R.string.speed_finish_start_desc));
            summaryText.setText(title);
            summaryDescText.setText(getString(R.string.speed_finish_start_desc));
            summaryDescText.setVisibility(View.VISIBLE);
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.playAnimation();
        } else if (speedType == 3) {
            // An empty amount or "0 B" shows only the done text. Any other amount, for example
            // "120 MB", becomes the title, with the done text below it as subtitle and
            // description.
            if (TextUtils.isEmpty(amount) || amount.equals("0 B")) {
                titleText.setText(getString(R.string.speed_finish_clean_done));
                summaryText.setText(getString(R.string.speed_finish_clean_done));
            } else {
                titleText.setText(amount);
                subtitleText.setText(getString(R.string.speed_finish_clean_done));
                summaryText.setText(amount);
                summaryDescText.setText(getString(R.string.speed_finish_clean_done));
                summaryDescText.setVisibility(View.VISIBLE);
            }
            playScaleIn();
        }
        // Counts this screen's launch, which feeds the launchTimes check in the rating dialog
        // logic.
        RateMeDialogTimer.recordLaunch(activity);
        usageAccessButton.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.speed_finish_usage_access:
                // Does nothing when access is already granted. The button is normally hidden then,
                // but it may not be refreshed yet.
                if (AppUtils.hasUsageStatsPermission(activity)) {
                    return;
                }
                final Intent settingsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(settingsIntent);
                // PermissionPopupActivity is started one second after the settings request,
                // without blocking the UI thread for that second.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.startActivityByClass(activity, PermissionPopupActivity.class);
                    }
                }, 1000);
                break;
            case R.id.speed_finish_notification:
                // Opens the notification screen when notification access is granted, and the
                // screen that asks for it otherwise.
                if (AppUtils.hasNotificationAccess(activity)) {
                    AppUtils.startActivityByClass(activity, NotificationActivity.class);
                } else {
                    AppUtils.startActivityByClass(activity, NotificationPermissionActivity.class);
                }
                break;
            case R.id.speed_finish_locker:
                // "is_lock" counts as true when it has never been stored. True opens
                // ApplockMainActivity, and false opens the gesture unlock screen.
                // LoadAppListService is started in both cases first.
                boolean lockNotSetUp = PrefsManager.getInstance().getBoolean("is_lock", true);
                activity.startService(new Intent(activity, LoadAppListService.class));
                if (lockNotSetUp) {
                    AppUtils.startActivityByClass(activity, ApplockMainActivity.class);
                    return;
                }
                Intent lockIntent = new Intent(activity, GestureSelfUnlockActivity.class);
                lockIntent.putExtra("lock_package_name", PackageUtils.getAppName());
                lockIntent.putExtra("lock_from", "lock_from_lock_main_activity");
                startActivity(lockIntent);
                break;
            default:
                // Nothing
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before cancel because ObjectAnimator.cancel() also delivers
        // onAnimationEnd. Keeping it attached would reveal views and possibly add the dialog while
        // the activity is being destroyed.
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
        if (slideAnimator != null) {
            slideAnimator.removeListener(animatorListener);
            slideAnimator.cancel();
        }
        // Matches the registration in initViews.
        EventBus.getDefault().unregister(activity);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the button when returning from the usage access settings.
        updateUsageAccessButton();
    }

    /**
     * Starts the screen without an amount, so amount is null in initData.
     */
    public static void launch(Activity context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, SpeedFinishActivity.class);
        intent.putExtra("type", type);
        AppUtils.startActivity(context, intent);
    }

    /**
     * Used by flows whose text depends on the amount, such as type 2 with a count and type 3 with
     * a size.
     */
    public static void launchWithAmount(Activity context, int type, String amount) {
        Intent intent = new Intent();
        intent.setClass(context, SpeedFinishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("amount", amount);
        AppUtils.startActivity(context, intent);
    }
}
