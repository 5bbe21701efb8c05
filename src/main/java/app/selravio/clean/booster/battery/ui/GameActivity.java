/*
 * Shows the user's saved games in a three-column grid with an add tile at the end, plus an
 * optional native ad and a notification-clean status row. Tapping a game plays a Lottie animation.
 * When the animation starts, running apps are fetched on a background pool and passed to
 * AppUtils.killProcesses on the UI thread, and when it ends the chosen game is launched by package
 * name. The list comes from the "sp_game_add" preference that GameAddActivity and
 * GameRemoveActivity edit, and onResume reloads it so their changes appear on return.
 */
package app.selravio.clean.booster.battery.ui;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.AppProcessInfo;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.ui.adapter.GameAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdClients;
import unnamed.AdListenerStub;
import unnamed.AdLoaderBuilder;
import unnamed.AdapterCreator;
import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.LogUtils;
import unnamed.Logger;
import unnamed.NativeAdBinder;
import unnamed.NativeAdListenerWrapper;
import unnamed.NativeAdLoader;
import unnamed.PrefsManager;
import com.blankj.utilcode.util.ThreadUtils;
import unnamed.ToastUtils;

public class GameActivity extends BaseTitleActivity implements View.OnClickListener {

    public RecyclerView gameList;
    public TextView statusText;
    public TemplateView adTemplate;
    public View overlayView;
    public LottieAnimationView launchAnimation;
    public GameAdapter gameAdapter;
    /**
     * Set on a game tap and read in onAnimationEnd to pick the game to launch.
     */
    public int selectedIndex;
    /**
     * Written on a pool thread and read only inside the UI runnable posted right after that write.
     */
    public ArrayList<AppProcessInfo> processInfos;

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.open_speed));
        gameList = findViewById(R.id.rc_game);
        RelativeLayout statusLayout = findViewById(R.id.rl_status);
        statusLayout.setOnClickListener(this);
        statusText = findViewById(R.id.tv_status);
        adTemplate = findViewById(R.id.my_template);
        overlayView = findViewById(R.id.view_overlay);
        launchAnimation = findViewById(R.id.animation_view);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    public void onClick(View view) {
        // The status row opens the notification screen when access is granted, and the permission
        // screen otherwise.
        if (AppUtils.hasNotificationAccess(activity)) {
            AppUtils.startActivityByClass(activity, NotificationActivity.class);
        } else {
            AppUtils.startActivityByClass(activity, NotificationPermissionActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                // Loading runs off the UI thread; the adapter is touched only inside
                // runOnUiThread.
                final List games = AppUtils.loadList("sp_game_add", SpeedStartBean.class);
                // An add entry is appended after the saved games, so the last position is always
                // the add tile; the click handler depends on this.
                games.add(new SpeedStartBean(getString(R.string.add)));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameAdapter.setNewData(games);
                        // "made" requires both notification access and sp_is_notification_clear,
                        // which defaults to true.
                        if (AppUtils.hasNotificationAccess(activity) && PrefsManager.getInstance().getBoolean("sp_is_notification_clear", true)) {
                            statusText.setText(getString(R.string.made));
                        } else {
                            statusText.setText(getString(R.string.none_made));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        gameList.setLayoutManager(new GridLayoutManager(activity, 3));
        gameAdapter = new GameAdapter(null);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with two saved games the data holds three entries, so position 2 opens
                // GameAddActivity and positions 0 and 1 start the animation.
                if (position == gameAdapter.getData().size() - 1) {
                    AppUtils.startActivityByClass(activity, GameAddActivity.class);
                } else {
                    selectedIndex = position;
                    overlayView.setVisibility(View.VISIBLE);
                    launchAnimation.setVisibility(View.VISIBLE);
                    // The launch itself waits for onAnimationEnd.
                    launchAnimation.playAnimation();
                }
            }
        });
        gameAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Any long-pressed tile, including the add tile, opens the remove screen, because
                // the position is not checked.
                AppUtils.startActivityByClass(activity, GameRemoveActivity.class);
                return true;
            }
        });
        gameList.setAdapter(gameAdapter);
        // Stays null when ads are skipped or building the loader throws.
        NativeAdLoader adLoader = null;

        AdListener nativeAdListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtils.log("onAdFailedToLoad：" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                adTemplate.setVisibility(View.VISIBLE);
            }
        };
        Activity context = activity;
        // No ad is requested when ads are disabled or consent is still unknown; only onAdLoaded
        // makes the template visible.
        if (!Analytics.isAdEnabled() || ConsentStatus.UNKNOWN == BaseApplication.consentStatus) {
            //无广告
        } else {
            AppUtils.requireNonNullMessage(context, "context cannot be null");
            AdLoaderBuilder adService = AdClients.instance.loaderFactory.newBuilder(context, "ca-app-pub-0000000000000000/0000000000", new AdapterCreator());

            // The binder receives the template view, so a loaded native ad is shown in it.
            NativeAdBinder adBinder = new NativeAdBinder(adTemplate);
            // Each registration catches its own RemoteException, so one failing step does not stop
            // the others or the loader build.
            try {
                adService.setUnifiedNativeAdLoadedListener(new NativeAdListenerWrapper(adBinder));
            } catch (RemoteException e) {
                Logger.warn("Failed to add google native ad listener", e);
            }

            AdListenerStub adListener = new AdListenerStub(nativeAdListener);
            try {
                adService.setAdListener(adListener);
            } catch (RemoteException e) {
                Logger.warn("Failed to set AdListener.", e);
            }

            try {
                adLoader = new NativeAdLoader(context, adService.getAdLoader());
            } catch (RemoteException e) {
                Logger.e("Failed to build AdLoader.", e);
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            // Non-personalized consent adds the npa extra "1" for the AdMob adapter; with
            // personalized consent the request is sent without it.
            if (ConsentStatus.NON_PERSONALIZED == BaseApplication.consentStatus) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            // No loader was built when the ad service failed, so no ad is asked for.
            if (adLoader != null) {
                adLoader.loadAd(builder.build());
            }
        }
        launchAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The running-app list is gathered in the background while the animation plays.
                ThreadUtils.getCachedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        processInfos = AppUtils.getRunningApps(getApplicationContext());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.killProcesses(activity, processInfos, true);
                            }
                        });
                    }
                });
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                launchAnimation.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                // selectedIndex was set when the tap started the animation, so it names the tapped
                // game; the add tile never gets here because its tap opens GameAddActivity.
                SpeedStartBean bean = gameAdapter.getData().get(selectedIndex);
                ToastUtils.showToast(String.format(getString(R.string.game_tip), bean.getName()));
                AppUtils.launchApp(bean.getPackageName());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
