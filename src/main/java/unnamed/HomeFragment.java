/*
 * Drives the home screen: a wobbling lock icon, a two-ring pulse around the boost button, an
 * in-place boost animation, and buttons that open feature screens. initView binds views and
 * registers with EventBus. onLazyInit builds the Handler, its two runnables and the subtitle, and
 * onLazyLoad wires the clicks and the end-animation state machine. The visibility callbacks start
 * and stop the idle animations. The isBoosting flag, set when a boost begins, makes every click
 * case return early and stops the pulse loop from rescheduling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.LoadAppListService;
import app.selravio.clean.booster.battery.ui.AppManageActivity;
import app.selravio.clean.booster.battery.ui.CleanActivity;
import app.selravio.clean.booster.battery.ui.NotificationPermissionActivity;
import app.selravio.clean.booster.battery.ui.ScanActivity;
import app.selravio.clean.booster.battery.ui.SpeedFinishActivity;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;
import app.selravio.clean.booster.battery.ui.lock.ApplockMainActivity;
import app.selravio.clean.booster.battery.ui.lock.GestureSelfUnlockActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Index Fragment
 */
public class HomeFragment extends LazyFragment implements View.OnClickListener {

    public ImageView lockButton;
    public ImageView boostButton;
    public ObjectAnimator rotateAnimator;
    public ObjectAnimator fadeAnimator;
    public AnimatorSet idleAnimatorSet;
    /**
     * Tracks the end-animation state machine, INIT_STATE (0) or FINISH_STATE (1); it starts at 0
     * by Java default.
     */
    public int boostState;

    private final int FINISH_STATE = 1;
    private final int INIT_STATE = 0;
    /**
     * Set false when the fragment is shown and true when it is hidden; it is not read within this
     * class.
     */
    public boolean isPaused;
    public LottieAnimationView boostAnimation;
    /**
     * Set true when an in-place boost starts; while it is true, clicks are ignored and neither
     * pulse listener schedules the next ring.
     */
    public boolean isBoosting = false;
    public ImageView pulseRingOne;
    public ImageView pulseRingTwo;
    public Handler handler;
    /**
     * Posted 500 ms after ring one starts, to start ring two.
     */
    public Runnable pulseOneRestarter;
    public LinearLayout idleContent;
    public LottieAnimationView endAnimation;
    public TextView subtitleText;
    public TextView boostLabel;
    public TextView startupLabel;
    public TextView junkCleanLabel;
    public TextView appManagerLabel;
    /**
     * Posted five minutes after a speed-finish event to put the memory-usage hint back.
     */
    public Runnable speedRestarter;
    /**
     * Chance, from 0 to 100, of opening the notification-permission screen; it keeps its last
     * valid value when the stored one is bad.
     */
    public int notificationPercent = 0;

    @Override
    public void initView(View rootView) {
        RelativeLayout contentRoot = (RelativeLayout) rootView.findViewById(R.id.content_root);
        lockButton = (ImageView) rootView.findViewById(R.id.main_lock);
        boostAnimation = (LottieAnimationView) rootView.findViewById(R.id.loadingview);
        pulseRingOne = (ImageView) rootView.findViewById(R.id.pulse_one);
        pulseRingTwo = (ImageView) rootView.findViewById(R.id.pulse_two);
        boostButton = (ImageView) rootView.findViewById(R.id.main_speed);
        idleContent = (LinearLayout) rootView.findViewById(R.id.idle_content);
        endAnimation = (LottieAnimationView) rootView.findViewById(R.id.end_loadingview);
        subtitleText = (TextView) rootView.findViewById(R.id.sub_title);
        boostLabel = (TextView) rootView.findViewById(R.id.main_speed_text);
        startupLabel = (TextView) rootView.findViewById(R.id.main_startup_text);
        junkCleanLabel = (TextView) rootView.findViewById(R.id.main_clean_text);
        appManagerLabel = (TextView) rootView.findViewById(R.id.main_app_manager_text);
        AppUtils.applyStatusBarOffset(contentRoot);
        // Paired with the unregister in onDestroy; speedFinish receives events only while the
        // fragment is registered.
        EventBus.getDefault().register(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fr_main;
    }

    @Override
    public void onLazyInit() {
        // The handler, both runnables and the first subtitle are made here; the pulse, hide and
        // event code all use the handler, so they rely on this method having run first.
        handler = new Handler();
        pulseOneRestarter = new Runnable() {
            @Override
            public void run() {
                startPulseTwo();
            }
        };

        speedRestarter = new Runnable() {
            @Override
            public void run() {
                subtitleText.setText(String.format(getString(R.string.main_scan_hint), AppUtils.getMemoryUsageText(activity)));
            }
        };
        subtitleText.setText(String.format(getString(R.string.main_scan_hint), AppUtils.getMemoryUsageText(activity)));


        // When hasNotificationAccess returns true, the prompt is skipped.
        if (!AppUtils.hasNotificationAccess(activity)) {
            // roll runs from 0 to 99, so the prompt opens with probability notificationPercent /
            // 100: a stored "30" opens it for rolls 0 to 29, "0" never opens it, and 100 or more
            // always does.
            int roll = new Random().nextInt(100);
            String storedPercent = PrefsManager.getInstance().getString("open_notification_percent", "0");
            try {
                int parsedPercent = Integer.parseInt(storedPercent);
                // A negative or non-numeric value leaves notificationPercent unchanged, which is 0
                // unless an earlier call stored another value.
                if (parsedPercent >= 0) {
                    notificationPercent = parsedPercent;
                }
            } catch (Exception e) {
                LogUtils.log(e.toString());
            }
            if (roll < notificationPercent) {
                AppUtils.startActivityByClass(activity, NotificationPermissionActivity.class);
            }
        }
    }

    @Override
    public void onLazyLoad() {
        lockButton.setOnClickListener(this);
        boostButton.setOnClickListener(this);
        endAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs at every end of endAnimation. The first end, after boost_start, plays
                // boost_end and moves to FINISH; the second hides both animations, shows the idle
                // content again and resets to INIT.
                if (boostState == INIT_STATE) {
                    endAnimation.setAnimation("boost_end.json");
                    endAnimation.playAnimation();
                    boostState = FINISH_STATE;
                } else {
                    boostAnimation.setVisibility(View.GONE);
                    endAnimation.setVisibility(View.GONE);
                    idleContent.setVisibility(View.VISIBLE);
                    boostState = INIT_STATE;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        boostLabel.setOnClickListener(this);
        startupLabel.setOnClickListener(this);
        junkCleanLabel.setOnClickListener(this);
        appManagerLabel.setOnClickListener(this);
    }

    @Override
    public void onVisibleToUser() {
        isPaused = false;

        // The animators and the set are built once and reused on each later showing.
        if (rotateAnimator == null) {
            // Wobbles the lock between ±40, ±20 and ±10 degrees and back to 0 over 1.2 s.
            rotateAnimator = ObjectAnimator.ofFloat(lockButton, "rotation",
                    new float[]{0, 40, -40, 20, -20, 10, -10, 0});
            rotateAnimator.setDuration(1200);
        }
        if (fadeAnimator == null) {
            // A near-constant alpha change whose 3.5 s mostly acts as a pause after the wobble.
            fadeAnimator = ObjectAnimator.ofFloat(lockButton, "alpha",
                    new float[]{1.0f, 0.99f, 1.0f});
            fadeAnimator.setDuration(3500);
        }

        if (idleAnimatorSet == null) {
            idleAnimatorSet = new AnimatorSet();
            idleAnimatorSet.play(rotateAnimator);
            // The fade plays after the rotation, and the set begins 500 ms after start().
            idleAnimatorSet.play(fadeAnimator).after(rotateAnimator);
            idleAnimatorSet.addListener(new IdleAnimationListener(this));
            idleAnimatorSet.setStartDelay(500);
        }

        idleAnimatorSet.start();
        startPulseOne();
    }

    @Override
    public void onInvisibleToUser() {
        super.onInvisibleToUser();
        isPaused = true;
        // Assumes onVisibleToUser ran earlier, since idleAnimatorSet is created there and would
        // otherwise be null.
        idleAnimatorSet.cancel();
        pulseRingOne.clearAnimation();
        pulseRingTwo.clearAnimation();
        // A pending restart would start ring two, and the loop, again.
        handler.removeCallbacks(pulseOneRestarter);
    }

    /**
     * Scales ring one from 1 to 1.5 about its centre (type 1 is RELATIVE_TO_SELF, with pivot 0.5)
     * while fading it out over 2 s.
     */
    public final void startPulseOne() {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f);
        Animation animation1 = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(animation);
        set.addAnimation(animation1);
        set.setDuration(2000);
        set.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // The next ring is scheduled from the start of this one, not its end, so the two
                // rings overlap: ring one runs from 0 s, ring two from 0.5 s to 2.5 s, and then
                // ring one starts again.
                if (!HomeFragment.this.isBoosting) {
                    handler.postDelayed(pulseOneRestarter, 500);
                }
            }

            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        pulseRingOne.startAnimation(set);
    }

    public final void startPulseTwo() {
        AnimationSet set1 = new AnimationSet(true);
        Animation animation2 = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f);
        Animation animation3 = new AlphaAnimation(1.0f, 0.0f);
        set1.addAnimation(animation2);
        set1.addAnimation(animation3);
        set1.setDuration(2000);
        set1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            // Ring two's end closes the loop, giving a 2.5 s cycle while no boost is running.
            public void onAnimationEnd(Animation animation) {
                if (!isBoosting) {
                    startPulseOne();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        pulseRingTwo.startAnimation(set1);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Pending runnables are removed before their references are dropped; the EventBus
            // unregister runs even if onLazyInit never created the handler.
            handler.removeCallbacks(pulseOneRestarter);
            handler.removeCallbacks(speedRestarter);
            pulseOneRestarter = null;
            speedRestarter = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        long scanTime;

        switch (v.getId()) {
            case R.id.main_lock:
                // Each case starts with the same guard, so no screen opens during a boost.
                if (isBoosting) {
                    return;
                }
                // The app-list service is started in both branches; the flag only picks which
                // screen follows, defaulting to ApplockMainActivity.
                boolean is_lock = PrefsManager.getInstance().getBoolean("is_lock", true);
                activity.startService(new Intent(activity, LoadAppListService.class));
                if (is_lock) {
                    AppUtils.startActivityByClass(activity, ApplockMainActivity.class);
                } else {
                    Intent intent = new Intent(activity, GestureSelfUnlockActivity.class);
                    intent.putExtra("lock_package_name", AppUtils.getAppPackageName());
                    intent.putExtra("lock_from", "lock_from_lock_main_activity");
                    startActivity(intent);
                }
                break;
            case R.id.main_speed:
                if (isBoosting) {
                    return;
                }
                long last_speed_time = PrefsManager.getInstance().getLong("sp_last_speed_time");
                // 300000 ms is five minutes: a last boost 3 minutes ago gives 180000, so
                // SpeedFinishActivity opens instead of a new boost.
                if (TimeUtils.currentTimeMillis() - last_speed_time >= 300000L) {
                    isBoosting = true;
                    boostButton.setImageResource(R.drawable.bg_boost_button_pressed);
                    // 1800 degrees is five full turns over 3 s; BoostSpinListener receives this
                    // fragment.
                    ObjectAnimator spin = ObjectAnimator.ofFloat(boostButton, "rotation",
                            new float[]{0, 1800}).setDuration(3000);
                    spin.addListener(new BoostSpinListener(this));
                    spin.start();

                    // Swaps the idle content for the boost animations and stops the pulse rings;
                    // the boost_start played here feeds the end-animation state machine.
                    boostAnimation.setVisibility(View.VISIBLE);
                    boostAnimation.playAnimation();
                    idleContent.setVisibility(View.GONE);
                    endAnimation.setVisibility(View.VISIBLE);
                    endAnimation.setAnimation("boost_start.json");
                    endAnimation.playAnimation();
                    pulseRingOne.clearAnimation();
                    pulseRingTwo.clearAnimation();
                } else {
                    SpeedFinishActivity.launch(activity, 1);
                }
                // Logged on every click that passes the guard, whether or not the cooldown allowed
                // a boost.
                Analytics.logEvent("booster_click", "booster_click");
                break;
            case R.id.main_speed_text:
                if (isBoosting) {
                    return;
                }
                scanTime = PrefsManager.getInstance().getLong("sp_last_speed_time");
                // Uses the same five-minute cooldown as the boost button, but opens a scan screen
                // instead of the in-place animation.
                if (TimeUtils.currentTimeMillis() - scanTime >= 300000L) {
                    ScanActivity.start(activity, 0);
                } else {
                    SpeedFinishActivity.launch(activity, 1);
                }
                Analytics.logEvent("booster_click", "booster_click");
                break;
            case R.id.main_startup_text:
                if (isBoosting) {
                    return;
                }
                ScanActivity.start(activity, 1);
                Analytics.logEvent("main_startup_click", "main_startup_click");
                break;
            case R.id.main_clean_text:
                if (isBoosting) {
                    return;
                }
                // The storage permission gates junk cleaning; the screen opens only from
                // onGranted.
                String[] str_permission = {com.blankj.utilcode.constant.PermissionConstants.STORAGE};
                PermissionRequest permissionRequest = new PermissionRequest(str_permission);
                permissionRequest.rationaleCallback = new PermissionRequest.RationaleCallback() {
                    @Override
                    public void onRationale(PermissionRequest.RationaleCallback.Request itemData) {
                        AppUtils.showPermissionDialog((BaseActivity) activity, itemData);
                    }
                };

                permissionRequest.resultCallback = new PermissionRequest.ResultCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {
                        long last_clean_time = PrefsManager.getInstance().getLong("sp_last_clean_time");
                        // Cleaning has its own five-minute cooldown, stored separately from the
                        // boost time.
                        if (TimeUtils.currentTimeMillis() - last_clean_time >= 300000L) {
                            AppUtils.startActivityByClass((BaseActivity) activity, CleanActivity.class);
                        } else {
                            SpeedFinishActivity.launch((BaseActivity) activity, 3);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedForeverList, List<String> deniedList) {
                        // An alert is shown only when deniedForeverList is non-empty.
                        if (!deniedForeverList.isEmpty()) {
                            AppUtils.showAlertDialog((BaseActivity) activity);
                        }
                    }
                };
                permissionRequest.request();
                // Logged when the request is made, before any result comes back.
                Analytics.logEvent("main_junkclean_click", "main_junkclean_click");
                break;
            case R.id.main_app_manager_text:
                if (isBoosting) {
                    return;
                }
                AppUtils.startActivityByClass(activity, AppManageActivity.class);
                Analytics.logEvent("main_appmanager_click", "main_appmanager_click");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speedFinish(SpeedFinishEvent event) {
        // Other event names are ignored.
        if (event.eventName.equals("event_speed_finish")) {
            subtitleText.setText(getString(R.string.main_speed_finish_hint));
            // Each matching event posts its own restore five minutes later, without removing one
            // already pending.
            handler.postDelayed(speedRestarter, 300000L);
        }
    }
}
