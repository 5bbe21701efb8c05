/*
 * Screen where the user creates the lock secret, either as a drawn pattern or as a 4-digit PIN,
 * over a darkened, blurred background. initData hands both inputs to this activity through
 * PatternSetupListener and PinSetupListener. The mode text flips between the two inputs by
 * toggling visibility and isPatternMode. saveLockAndFinish, which onPatternComplete calls, records
 * that locking is on, that setup is done (is_lock false) and which mode was chosen. It then
 * finishes, returning control to the activity that started this one for a result.
 */
package app.selravio.clean.booster.battery.ui.lock;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.PatternView;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import unnamed.BackgroundBlurHelper;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.DrawableBitmapConverter;
import unnamed.LogUtils;
import unnamed.PatternSetupListener;
import unnamed.PinSetupListener;
import unnamed.PrefsManager;

/**
 * 九宫格密码锁
 */
public class CreatePwdActivity extends BaseActivity{

    public PatternView patternView;
    public IndicatorDots indicatorDots;
    public PinLockView pinLockView;

    public LinearLayout pinContainer;

    public String pendingPassword;

    public boolean isFirstStep = true;

    public TextView titleView ;
    public TextView modeSwitchText;

    /**
     * Starts in pattern mode. This flag decides the saved lock_is_pattern value and whether
     * onDestroy removes the clear-pattern callback.
     */
    public boolean isPatternMode = true;

    public LinearLayout rootLayout;

    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(activity, AppUtils.getColor(R.color.color_990879));
        rootLayout = this.findViewById(R.id.ll_bg);
        this.titleView = this.findViewById(R.id.titleview);
        patternView = findViewById(R.id.change_patternview);
        pinContainer = findViewById(R.id.change_pin_container);
        indicatorDots = findViewById(R.id.change_indicator_dots);
        pinLockView = findViewById(R.id.change_pin_lock_view);
        modeSwitchText = findViewById(R.id.tv_mode_switch);
    }




    public void onPatternComplete(){
        saveLockAndFinish();
    }

    public void saveLockAndFinish() {
        if (isPatternMode){
            // The drawn pattern is cleared from the view only in pattern mode, before the prefs
            // are written.
            clearPatternView();
        }
        PrefsManager.getInstance().putBoolean("app_lock_state", true);
        PrefsManager.getInstance().putBoolean("is_lock",false);
        // GestureSelfUnlockActivity reads lock_is_pattern to choose between pattern entry and the
        // PIN pad.
        PrefsManager.getInstance().putBoolean("lock_is_pattern",isPatternMode);
        finish();
    }

    public void clearPatternView() {
        this.patternView.clearPattern();
    }

    /**
     * 清除图案
     */
    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isPatternMode){
            // Any exception from removing the callback is logged and not rethrown, so teardown
            // continues.
            try {
                patternView.removeCallbacks(clearPatternRunnable);
            } catch (Exception e) {
                LogUtils.logError(e.toString());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_pwd;
    }

    @Override
    public void initData() {
        this.patternView.setOnPatternListener(new PatternSetupListener(this));
        this.pinLockView.attachIndicatorDots(indicatorDots);
        this.pinLockView.setPinLockListener(new PinSetupListener(this));
        // The length of 4 must match the one set on the unlock screen's PIN pad, or a saved PIN
        // could never be matched there.
        this.pinLockView.setPinLength(4);
        this.pinLockView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        this.indicatorDots.setIndicatorType(2);
        //首先完成界面毛玻璃
        Drawable drawable = this.getResources().getDrawable(R.mipmap.cm_000);
        this.rootLayout.setBackgroundDrawable(drawable);
        rootLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the blur is built only once; returning
                        // true lets that frame draw.
                        rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        rootLayout.buildDrawingCache();

                        Bitmap bmp = new DrawableBitmapConverter().toBitmap(drawable,rootLayout);
                        bmp = BackgroundBlurHelper.darkenBitmap(bmp);
                        BackgroundBlurHelper.blurBehindView(activity, bmp, rootLayout);
                        return true;
                    }
                });

        this.modeSwitchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap swaps the visible input, the title hint and the switch label, and flips
                // isPatternMode. A secret entered in one mode is saved with that mode.
                if (isPatternMode){
                    //重置界面
                    CreatePwdActivity.this.titleView.setText(getString(R.string.create_pwd_tip));
                    CreatePwdActivity.this.patternView.setVisibility(View.GONE);
                    CreatePwdActivity.this.pinContainer.setVisibility(View.VISIBLE);
                    CreatePwdActivity.this.modeSwitchText.setText(getString(R.string.set_pwd_pattern_mode));
                    CreatePwdActivity.this.isPatternMode =false;
                }else {
                    CreatePwdActivity.this.titleView.setText(getString(R.string.create_pattern_pwd_tip));
                    CreatePwdActivity.this.patternView.setVisibility(View.VISIBLE);
                    CreatePwdActivity.this.pinContainer.setVisibility(View.GONE);
                    CreatePwdActivity.this.modeSwitchText.setText(getString(R.string.set_pwd_number_mode));
                    CreatePwdActivity.this.isPatternMode = true;
                }
            }
        });
    }
}
