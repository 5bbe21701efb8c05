/*
 * Pattern-only unlock screen that uses the same activity_self_unlock layout as
 * GestureSelfUnlockActivity. It asks for usage-stats access if missing and closes when the user
 * comes back from settings without granting it. On first draw it shows this app's icon darkened
 * and blurred as background. Pattern input goes to GestureUnlockListener with this activity. The
 * overflow button opens a popup whose force-unlock item dismisses it and finishes the screen; no
 * PIN pad is set up here, whatever lock_is_pattern holds.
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

import unnamed.AppUtils;
import unnamed.BackgroundBlurHelper;
import unnamed.DrawableBitmapConverter;
import unnamed.GestureUnlockListener;
import unnamed.LockStateManager;
import unnamed.ToastUtils;

public class GestureSelfUnlockCloseActivity extends BaseActivity
implements View.OnClickListener{

    public int failedAttempts = 0;


    public PopupWindow moreMenuPopup;

    public PatternView patternView;

    public LinearLayout backgroundLayout;

    public ImageView moreButton;

    public Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    public int usageAccessRequestCode = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and access is read again directly; if it is still missing, a
        // toast is shown and the screen closes.
        if (requestCode == usageAccessRequestCode ){
            boolean enabled = BackgroundBlurHelper.hasUsageStatsPermission(this);
            if (!enabled){
                ToastUtils.showToast(getResources().getString(R.string.permission_refuse));
                GestureSelfUnlockCloseActivity.this.finish();
            }
        }
    }

    @Override
    public void initViews() {

        AppUtils.setStatusBarColor(activity, AppUtils.getColor(R.color.color_990879));

        patternView = findViewById(R.id.view_pattern);
        backgroundLayout = findViewById(R.id.ll_bg);
        ImageView unlockMask = this.findViewById(R.id.iv_center);
        View menuView = LayoutInflater.from(this).inflate(R.layout.item_popup_unlock_menu, null);
        // The last argument makes the popup focusable, so it takes input focus while shown.
        moreMenuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView forceUnlock = menuView.findViewById(R.id.tv_force_unlock);
        // Force unlock dismisses the popup and finishes without checking the pattern.
        forceUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenuPopup.dismiss();
                finish();
            }
        });
        moreButton = this.findViewById(R.id.iv_more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_unlock;
    }


    @Override
    public void initData() {


        boolean hasPermission = BackgroundBlurHelper.hasUsageStatsPermission(this);

        // The dialog is only shown; setup below continues without waiting for the user to answer
        // it.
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
            // If this lookup throws NameNotFoundException, the background and pattern listener are
            // skipped, but the more button still gets its listener after the catch.
            ApplicationInfo appInfo = pManager.getApplicationInfo(AppUtils.getAppPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
            Drawable appIcon = this.getPackageManager().getApplicationIcon(appInfo);
            //设置背景毛玻璃
            backgroundLayout.setBackgroundDrawable(appIcon);
            backgroundLayout.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself so the blurred background is built once,
                            // and returning true lets that frame draw.
                            backgroundLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            backgroundLayout.buildDrawingCache();

                            Bitmap bmp = new DrawableBitmapConverter().toBitmap(appIcon,backgroundLayout);
                            bmp = BackgroundBlurHelper.darkenBitmap(bmp);
                            BackgroundBlurHelper.blurBehindView(GestureSelfUnlockCloseActivity.this, bmp, backgroundLayout);
                            return true;
                        }
                    });
            LockStateManager lockHelper = new LockStateManager(this);

            String lockPackageName = getIntent().getStringExtra("lock_package_name");
            String lockFrom = getIntent().getStringExtra("lock_from");

            // GestureUnlockListener receives this activity, so pattern results are handled through
            // it.
            patternView.setOnPatternListener(new GestureUnlockListener(this));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.moreButton.setOnClickListener(this);
    }

    /**
     * This is the runnable onDestroy removes from patternView.
     */
    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public void onDestroy() {
        // super.onDestroy runs first here; any exception from removing the callback is swallowed.
        super.onDestroy();
        try {
            patternView.removeCallbacks(clearPatternRunnable);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_more:
                // The check avoids showing a popup window for a closing screen; the popup drops 20
                // pixels below the button.
                if (!this.isFinishing()) {
                    moreMenuPopup.showAsDropDown(moreButton, 0, 20);
                }
            default:
                break;
        }
    }

}
