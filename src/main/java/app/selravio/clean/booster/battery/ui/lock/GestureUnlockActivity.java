/*
 * Shows the lock screen for one app, named by the lock_package_name extra. It loads that app's
 * label and icon, and sets the icon as the background, handing it to PreDrawBlurTask before
 * drawing. It shows either the pattern view or a four-digit PIN pad, chosen by the lock_is_pattern
 * preference, and passes this activity to UnlockPatternListener or UnlockPinListener. The screen
 * closes on the finish_unlock_this_app broadcast, on result code 5454 from
 * GestureSelfUnlockCloseActivity, or on back according to the lock_from extra. The receiver
 * registered in initData is unregistered in onDestroy.
 */
package app.selravio.clean.booster.battery.ui.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.PatternView;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import unnamed.PreDrawBlurTask;
import unnamed.UnlockPatternListener;
import unnamed.AppUtils;
import unnamed.UnlockPinListener;
import androidx.core.content.ContextCompat;
import unnamed.LogUtils;
import unnamed.LockStateManager;
import unnamed.PrefsManager;

public class GestureUnlockActivity extends BaseActivity implements View.OnClickListener {

	public LinearLayout backgroundLayout;

	public ImageView moreButton;

	public PatternView patternView;

	public ImageView appIconView;

	public TextView appNameView;

	public String lockPackageName;

	public String lockFrom;

	public PackageManager packageManager;

	public ApplicationInfo appInfo;

	public Drawable appIcon;

	public PopupWindow lockMenuPopup;

	public LockStateManager unlockHelper;
	public int unlockState = 0;

	public UnlockFinishReceiver finishReceiver;

	public LinearLayout pinContainer;

	public IndicatorDots indicatorDots;

	public PinLockView pinLockView;

	/**
	 * Request code for the menu's close screen; onActivityResult finishes only when both this code
	 * and result 5454 match.
	 */
	public int selfCloseRequestCode = 12321;

	/**
	 * Read from preferences in initData; onDestroy uses it to decide whether pattern callbacks
	 * need removing, so it must reflect which input is shown.
	 */
	public boolean isPatternLock = true;

	/**
	 * Removed from patternView's callbacks in onDestroy, so a pending clear cannot run after the
	 * activity is destroyed.
	 */
	public Runnable clearPatternRunnable = new Runnable() {
		@Override
		public void run() {
			patternView.clearPattern();
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_gesture_unlock;
	}

	/**
	 * Only looks up views; initData writes to appNameView, appIconView, the pattern view and the
	 * PIN views, so it relies on these fields being set here first.
	 */
	@Override
	public void initViews() {
		AppUtils.setStatusBarColor(activity, AppUtils.getColor(R.color.black_translucent));
		backgroundLayout = findViewById(R.id.lock_background_layout);
		moreButton = findViewById(R.id.gesture_unlock_more);
		patternView = findViewById(R.id.gesture_unlock_pattern_view);
		appIconView = findViewById(R.id.gesture_unlock_app_icon);
		appNameView = findViewById(R.id.gesture_unlock_app_name);
		pinContainer = findViewById(R.id.pin_input_fake_keyboard_container);
		indicatorDots = findViewById(R.id.pin_input_indicator_dots);
		pinLockView = findViewById(R.id.pin_input_root_view);

        // time since installation, compared against three hours; the result is not used
        long time = System.currentTimeMillis() - PrefsManager.getInstance().getLong("installation_time", 0l);
        long threeHours=3*DateUtils.HOUR_IN_MILLIS;
        if (time < threeHours) {
        } else if (time == threeHours) {
        } else {

        }
	}

	@Override
	public void initData() {
		lockPackageName = getIntent().getStringExtra("lock_package_name");
		lockFrom = getIntent().getStringExtra("lock_from");
		packageManager = getPackageManager();
		unlockHelper = new LockStateManager(activity);

		// The more-menu popup is built once here and shown again on each moreButton tap in
		// onClick.
		View contentView = LayoutInflater.from(activity).inflate(R.layout.gesture_lock_more_layout, null);
		lockMenuPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		contentView.findViewById(R.id.gesture_lock_more_self_unlock).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		contentView.findViewById(R.id.gesture_lock_more_self_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lockMenuPopup.dismiss();
				Intent intent = new Intent(activity, GestureSelfUnlockCloseActivity.class);
				// The result comes back in onActivityResult under selfCloseRequestCode.
				startActivityForResult(intent, selfCloseRequestCode);
			}
		});

		try {
			// GET_UNINSTALLED_PACKAGES also matches packages uninstalled with their data kept; an
			// unknown name throws NameNotFoundException and leaves the screen without icon, label
			// or background.
			appInfo = packageManager.getApplicationInfo(lockPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			if (appInfo != null) {
				appIcon = packageManager.getApplicationIcon(appInfo);

				// The label lookup is caught on its own so a failure there still lets the icon and
				// background be set.
				try {
					String appName = packageManager.getApplicationLabel(appInfo).toString();
					appNameView.setText(appName);
				} catch (Exception e) {
					LogUtils.logError(e.toString());
				}
				appIconView.setImageDrawable(appIcon);
				Drawable icon = packageManager.getApplicationIcon(appInfo);
				backgroundLayout.setBackgroundDrawable(icon);
				// The blur task is added as a pre-draw listener, so it is called after layout,
				// when the background view has its size, and gets the same icon drawable.
				backgroundLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawBlurTask(GestureUnlockActivity.this, icon));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Pattern mode is the default when the preference has never been written.
		isPatternLock = PrefsManager.getInstance().getBoolean("lock_is_pattern", true);
		if (isPatternLock) {
			patternView.setOnPatternListener(new UnlockPatternListener(this));
		} else {
			patternView.setVisibility(View.GONE);
			pinContainer.setVisibility(View.VISIBLE);
			pinLockView.attachIndicatorDots(indicatorDots);
			pinLockView.setPinLockListener(new UnlockPinListener(this));
			pinLockView.setPinLength(4);
			pinLockView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
			indicatorDots.setIndicatorType(2);
		}

		finishReceiver = new UnlockFinishReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("finish_unlock_this_app");
		// From Android 13 a receiver registered at runtime must declare whether it is exported;
		// NOT_EXPORTED keeps out broadcasts from other apps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(finishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(finishReceiver, intentFilter);
		}
		moreButton.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, including a cancel from the close screen, leaves the lock screen up.
		if (requestCode == selfCloseRequestCode && resultCode == 5454) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// lock_from_finish goes to the home screen instead of back into the locked app,
		// lock_from_lock_main_activity just closes, and any other value opens ApplockMainActivity
		// without finishing this screen.
		if (lockFrom.equals("lock_from_finish")) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startActivity(startMain);
			finish();
		} else if (lockFrom.equals("lock_from_lock_main_activity")) {
			finish();
		} else {
			startActivity(new Intent(activity, ApplockMainActivity.class));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesture_unlock_more:

			// Skips showing the popup once the activity is finishing, when its window may already
			// be going away.
			if (!isFinishing()) {
				lockMenuPopup.showAsDropDown(moreButton, 0, 20);
			}
			break;
		}
	}

	/**
	 * Closes this screen when the app broadcasts finish_unlock_this_app; the action check repeats
	 * what the filter already limits.
	 */
	public class UnlockFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("finish_unlock_this_app")) {
				finish();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// In PIN mode the pattern view is hidden and gets no listener, so callbacks are removed
		// only in pattern mode.
		if (isPatternLock) {
			try {
				patternView.removeCallbacks(clearPatternRunnable);
			} catch (Exception e) {
				LogUtils.logError(e.toString());
			}
		}
		// Pairs with the registration in initData; unregistering a receiver that was never
		// registered throws, so initData must have run.
		unregisterReceiver(finishReceiver);
	}
}
