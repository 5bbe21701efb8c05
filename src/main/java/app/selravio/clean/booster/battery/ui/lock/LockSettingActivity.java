/*
 * Settings screen for the app lock, where each row toggles a boolean preference and updates its
 * label or shows a toast. A switch turns the lock on by starting MainService's lock thread, or off
 * by clearing MainService.running. Labels are filled from the stored preferences in initData,
 * after initViews has found the views. A receiver stores an auto-lock interval that arrives as an
 * on_item_click_action broadcast carrying a LockAutoTime. It is registered in initData and
 * unregistered in onDestroy.
 */
package app.selravio.clean.booster.battery.ui.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.LockAutoTime;
import app.selravio.clean.booster.battery.service.MainService;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import unnamed.PrefsManager;
import unnamed.ToastUtils;

public class LockSettingActivity extends BaseTitleActivity implements View.OnClickListener,
		DialogInterface.OnDismissListener {

	public TextView pwdSettingItem;

	public RelativeLayout autoScreenItem;

	public RelativeLayout autoRecordItem;

	public TextView hideLineView;

	public TextView autoScreenText;

	public TextView autoRecordText;

	public ImageView lockSwitch;

	@Override
	public void initViews() {
		super.initViews();
        setTitle(getString(R.string.settings));
		pwdSettingItem = findViewById(R.id.lock_setting_cmd);
		lockSwitch = findViewById(R.id.lock_setting_is_on);
		autoScreenItem = findViewById(R.id.lock_setting_auto_screen);
		autoRecordItem = findViewById(R.id.lock_setting_auto_record_item);
		hideLineView = findViewById(R.id.common_bottom_hide_line);
		autoScreenText = findViewById(R.id.lock_setting_auto_screen_title);
		autoRecordText = findViewById(R.id.lock_setting_auto_record_tip);

	}

	@Override
	public int getInnerLayoutId() {
		return R.layout.activity_lock_setting;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lock_setting_cmd:
			startActivityForResult(new Intent(activity, CreatePwdActivity.class), 3);
			// Swaps the default activity animation for a fade when opening the password screen.
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		// Tapping either the row or its title toggles lock_auto_screen. An unset value counts as
		// off, so the first tap turns it on and shows the open label.
		case R.id.lock_setting_auto_screen_title:
		case R.id.lock_setting_auto_screen:
			boolean screenCheck = PrefsManager.getInstance().getBoolean("lock_auto_screen", false);
			if (screenCheck) {
				PrefsManager.getInstance().putBoolean("lock_auto_screen", false);
				autoScreenText.setText(getString(R.string.settings_close));
			} else {
				PrefsManager.getInstance().putBoolean("lock_auto_screen", true);
				autoScreenText.setText(getString(R.string.settings_open));
			}
			break;
		// The hide-line choice has no label on this screen, so the new state is shown by toast.
		// Turning hiding off shows the show-track tip, and turning it on shows the close-track
		// tip.
		case R.id.common_bottom_hide_line:
			boolean isHideLine = PrefsManager.getInstance().getBoolean("lock_is_hide_line", false);
			if (isHideLine) {
				PrefsManager.getInstance().putBoolean("lock_is_hide_line", false);
				ToastUtils.showToast(getString(R.string.settings_show_tarck_tip));
			} else {
				PrefsManager.getInstance().putBoolean("lock_is_hide_line", true);
				ToastUtils.showToast(getString(R.string.settings_close_tarck_tip));
			}
			break;
		// AutoRecordPic uses the same toggle: read with default false, store the inverse, then
		// relabel.
		case R.id.lock_setting_auto_record_item:
			boolean isRecord = PrefsManager.getInstance().getBoolean("AutoRecordPic", false);
			if (isRecord) {
				PrefsManager.getInstance().putBoolean("AutoRecordPic", false);
				autoRecordText.setText(getString(R.string.settings_close));
			} else {
				PrefsManager.getInstance().putBoolean("AutoRecordPic", true);
				autoRecordText.setText(getString(R.string.settings_open));
			}
			break;
		}
	}

	@Override
	public void initData() {

		// Registered before the rest of the setup so an interval choice broadcast while this
		// screen is open gets stored; onDestroy unregisters it.
		itemClickReceiver = new ItemClickReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("on_item_click_action");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(itemClickReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(itemClickReceiver, intentFilter);
		}

		// app_lock_state is read with the one-argument getter, so the default for an unset value
		// is whatever PrefsManager returns.
		boolean isLock = PrefsManager.getInstance().getBoolean("app_lock_state");
		lockSwitch.setSelected(isLock);

		boolean isOpen = PrefsManager.getInstance().getBoolean("lock_auto_screen", false);
		autoScreenText.setText(isOpen ? getString(R.string.settings_open) : getString(R.string.settings_close));

		boolean isRecord = PrefsManager.getInstance().getBoolean("AutoRecordPic", false);
		autoRecordText.setText(isRecord ? getString(R.string.settings_open) : getString(R.string.settings_close));

		pwdSettingItem.setOnClickListener(this);
		autoScreenItem.setOnClickListener(this);
		hideLineView.setOnClickListener(this);
		autoScreenText.setOnClickListener(this);
		autoRecordItem.setOnClickListener(this);

		lockSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored value, not the switch's selected state, decides the direction. Off to
				// on stores true, selects the switch and starts the lock thread; on to off stores
				// false, deselects it and clears MainService.running.
				boolean isLock = PrefsManager.getInstance().getBoolean("app_lock_state");
				PrefsManager.getInstance().putBoolean("app_lock_state", !isLock);
				if (isLock == false) {
					lockSwitch.setSelected(true);

					MainService.startAppLockThread();
				} else {
					lockSwitch.setSelected(false);

					MainService.running = false;

				}
			}
		});
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

	public ItemClickReceiver itemClickReceiver;

	public class ItemClickReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// isLast defaults to true when missing. The title is stored either way. A non-last
			// item stores its time and turns lock_auto_screen_time on; for example, time 60000
			// saves 60000 and true. The last item stores 0 and false.
			if (intent.getAction().equals("on_item_click_action")) {
				LockAutoTime autoTime = intent.getParcelableExtra("info");
				boolean isLast = intent.getBooleanExtra("isLast", true);
				if (isLast == false) {
					PrefsManager.getInstance().putString("lock_apart_title", autoTime.getName());
					PrefsManager.getInstance().putLong("lock_apart_milliseconds", autoTime.getTime());
					PrefsManager.getInstance().putBoolean("lock_auto_screen_time", true);
				} else {
					PrefsManager.getInstance().putString("lock_apart_title", autoTime.getName());
					PrefsManager.getInstance().putLong("lock_apart_milliseconds", 0l);
					PrefsManager.getInstance().putBoolean("lock_auto_screen_time", false);
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration at the start of initData.
		unregisterReceiver(itemClickReceiver);
	}

}
