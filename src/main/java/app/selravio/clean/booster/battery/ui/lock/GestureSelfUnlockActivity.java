/*
 * Unlock screen shown in front of a locked target. Pattern input goes to PatternUnlockListener,
 * while PIN entry is checked here against the stored PIN. initData reads lock_package_name and
 * lock_from from the intent, shows this app's icon blurred as background, and uses lock_is_pattern
 * to pick the pattern view or the PIN pad. A correct PIN then acts on lock_from: it opens
 * ApplockMainActivity or LockSettingActivity, or updates the package's state through
 * LockStateManager, and finishes. Usage-stats access is requested if missing, and coming back
 * without it closes the screen.
 */
package app.selravio.clean.booster.battery.ui.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.PatternView;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import unnamed.AppUtils;
import unnamed.BackgroundBlurHelper;
import androidx.core.content.ContextCompat;
import unnamed.DrawableBitmapConverter;
import unnamed.LockStateManager;
import unnamed.LogUtils;
import unnamed.PatternUnlockListener;
import unnamed.PinInputListener;
import unnamed.PrefsManager;
import unnamed.ToastUtils;

public class GestureSelfUnlockActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Both fields are filled from intent extras in initData and stay null until then. lockFrom
     * must be non-null by the time a PIN is submitted, because equals is called on it.
     */
    public String lockPackageName, lockFrom;

    public int usageAccessRequestCode = 1;

    /**
     * Counts wrong PIN submissions on this screen; the PIN listener compares it with 3.
     */
    public int failedAttempts = 0;

    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };


    public PopupWindow moreMenuPopup;

    public PatternView patternView;
    public IndicatorDots indicatorDots;
    public PinLockView pinLockView;
    public LinearLayout pinContainer;

    public LinearLayout backgroundLayout;

    public LockStateManager lockHelper;

    public ImageView moreButton;

    /**
     * onDestroy removes this runnable from patternView when pattern mode is in use.
     */
    public Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the permission request is handled. If access is still missing after returning from
        // settings, a toast is shown and the screen closes; if it was granted, nothing more is
        // needed because initData already set up the inputs.
        if (requestCode == usageAccessRequestCode ){
            boolean enabled = BackgroundBlurHelper.hasUsageStatsPermission(activity);
            if (!enabled){
                ToastUtils.showToast(getString(R.string.permission_refuse));
                this.finish();
            }
        }
    }

    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(activity, AppUtils.getColor(R.color.color_990879));
        patternView = findViewById(R.id.view_pattern);
        backgroundLayout = findViewById(R.id.ll_bg);
        pinContainer = findViewById(R.id.change_pin_container);
        indicatorDots = findViewById(R.id.change_indicator_dots);
        pinLockView = findViewById(R.id.change_pin_lock_view);
        View menuView = LayoutInflater.from(activity).inflate(R.layout.item_popup_unlock_menu, null);
        // The last argument makes the popup focusable, so it takes input focus while shown.
        moreMenuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView forceUnlock = menuView.findViewById(R.id.tv_force_unlock);
        // Force unlock closes the popup and finishes this screen without checking any secret or
        // changing any lock state.
        forceUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenuPopup.dismiss();
                finish();
            }
        });
        moreButton = this.findViewById(R.id.iv_more);
    }

    public final void setupPinLock() {
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(new PinInputListener() {
            @Override
            public void onPinSubmitted(String pin) {

                // equals is called on the stored value under applock_ped_pin, so that read must
                // not return null.
                String savedPin = PrefsManager.getInstance().getString("applock_ped_pin");
                if (savedPin.equals(pin)) {
                    //判断哪个界面锁了
                    if (lockFrom.equals("lock_from_lock_main_activity")){
                        Intent intent = new Intent(activity, ApplockMainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    }else if (lockFrom.equals("lock_from_finish")){
                        lockHelper.setLocked(lockPackageName, false);
                        finish();
                    }else if (lockFrom.equals("lock_from_setting")){
                        startActivity(new Intent(activity, LockSettingActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    }else if (lockFrom.equals("lock_from_unlock")){
                        lockHelper.setUnlocked(lockPackageName, true);
                        lockHelper.setLocked(lockPackageName, false);
                        //发送广播
                        sendBroadcast(new Intent("finish_unlock_this_app"));
                        finish();
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.pwd_error_try_again));
                    failedAttempts++;
                    if (failedAttempts>=3){
                        GestureSelfUnlockActivity.this.isFinishing();
                        PrefsManager.getInstance().getBoolean("AutoRecordPic",false);
                    }
                }
                // The pad is reset after both outcomes, so the dots clear for the next try; after
                // a wrong PIN the screen stays open.
                pinLockView.resetPinLockView();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onEmpty() {

            }
        });
        // Must equal the length CreatePwdActivity uses for new PINs, so four digits are compared
        // against a four-digit saved PIN.
        pinLockView.setPinLength(4);
        pinLockView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        indicatorDots.setIndicatorType(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_unlock;
    }


    @Override
    public void initData() {

        boolean hasPermission = BackgroundBlurHelper.hasUsageStatsPermission(activity);

        // The dialog is only shown; initData goes on to set up the inputs without waiting for the
        // user's choice.
        if (!hasPermission) {
            AppUtils.showMessageDialog(activity, getString(R.string.permission_message), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    startActivityForResult(intent, usageAccessRequestCode );
                }
            });
        }
        PackageManager pManager = getPackageManager();
        try {
            // The icon comes from the package named by AppUtils.getAppPackageName. If that lookup
            // throws NameNotFoundException, everything after it in this block is skipped,
            // including the extras, lockHelper and the input listener, but the more button still
            // gets its listener.
            ApplicationInfo appInfo = pManager.getApplicationInfo(AppUtils.getAppPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
            Drawable appIcon = this.getPackageManager().getApplicationIcon(appInfo);
            //设置背景毛玻璃
            backgroundLayout.setBackgroundDrawable(appIcon);
            backgroundLayout.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself so the darkened, blurred background is
                            // built only on the first draw.
                            backgroundLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            backgroundLayout.buildDrawingCache();

                            Bitmap bmp = new DrawableBitmapConverter().toBitmap(appIcon,backgroundLayout);
                            bmp = BackgroundBlurHelper.darkenBitmap(bmp);
                            BackgroundBlurHelper.blurBehindView(activity, bmp, backgroundLayout);
                            return true;
                        }
                    });
            this.lockHelper = new LockStateManager(activity);

            this.lockPackageName = getIntent().getStringExtra("lock_package_name");
            this.lockFrom = getIntent().getStringExtra("lock_from");

            // Defaults to true, so pattern entry is used unless CreatePwdActivity saved PIN mode.
            usePattern = PrefsManager.getInstance().getBoolean("lock_is_pattern",true);

            if (usePattern){
                this.patternView.setOnPatternListener(new PatternUnlockListener(this));
            }else {
                this.patternView.setVisibility(View.GONE);
                this.pinContainer.setVisibility(View.VISIBLE);
                setupPinLock();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.moreButton.setOnClickListener(this);
    }

    /**
     * onDestroy also reads this flag; it stays true when the lookup in initData fails.
     */
    public boolean usePattern = true;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_more:
                // The check avoids showing a popup window for a screen that is closing; the popup
                // drops 20 pixels below the button.
                if (!this.isFinishing()) {
                    moreMenuPopup.showAsDropDown(moreButton, 0, 20);
                }
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Callbacks are removed before super.onDestroy here, and only in pattern mode; errors are
        // logged so teardown continues.
        if (usePattern){
            try {
                patternView.removeCallbacks(clearPatternTask);
            } catch (Exception e) {
                LogUtils.logError(e.toString());
            }
        }
        super.onDestroy();
    }

}
