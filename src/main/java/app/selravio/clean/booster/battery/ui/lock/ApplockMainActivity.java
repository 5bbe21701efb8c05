/*
 * Main app-lock screen: it lists lockable apps and controls whether locking is on. Until a
 * password exists (is_lock still true) it shows an add button. Tapping that button checks
 * usage-stats access, sends the user to system settings if access is missing, and then opens
 * CreatePwdActivity for a result. When that result arrives with app_lock_state set, the screen
 * swaps the button for a checked switch, locks each package the adapter holds and starts the lock
 * thread in MainService. LockInfoLoader fills the list through onLockListLoaded.
 */
package app.selravio.clean.booster.battery.ui.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.CommLockInfo;
import app.selravio.clean.booster.battery.service.MainService;
import app.selravio.clean.booster.battery.similar.DynamicHeadRecyclerView;
import app.selravio.clean.booster.battery.similar.SafeLinearLayoutManager;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import java.util.List;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.BackgroundBlurHelper;
import unnamed.ChooserAdapter;
import unnamed.LockDialog;
import unnamed.LockInfoLoader;
import unnamed.LockListCallback;
import unnamed.PrefsManager;
import unnamed.ToastUtils;

public class ApplockMainActivity extends BaseTitleActivity implements
        LockListCallback,View.OnClickListener{

    public LockDialog permissionDialog;
    public LockInfoLoader lockListPresenter;
    public DynamicHeadRecyclerView lockListView;
    public LinearLayout emptyView;

    public ChooserAdapter lockAdapter;

    /**
     * The two request codes differ (1 and 0x0C27), so onActivityResult can send each result to its
     * own branch.
     */
    public int usageAccessRequestCode = 1;

    public int createPwdRequestCode = 0x0C27;

    public ImageView addLockButton;
    public TextView addLockLabel;
    public Switch lockSwitch;

    @Override
    public void initViews() {
        // super.initViews must run first, because setTitle and setFirstActionIcon use the views it
        // binds.
        super.initViews();
        this.setTitle(getString(R.string.applock_title));
        // Passing R.drawable.set also makes the base class show the settings caption under this
        // icon.
        this.setFirstActionIcon(R.drawable.set, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, LockSettingActivity.class));
            }
        });
        emptyView = findViewById(R.id.ll_empty);
        lockListView = findViewById(R.id.rv_choose_apps);
        RelativeLayout head = findViewById(R.id.list_head);
        lockListView.setDynamicView(head);
        lockListView.setHasFixedSize(true);
        addLockButton = findViewById(R.id.iv_option);
        addLockLabel = findViewById(R.id.iv_option_label);
        addLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyUsageAccess();
            }
        });

        lockSwitch = findViewById(R.id.lock_switch);
    }

    public final void verifyUsageAccess(){
        // Access is checked on every tap. If it is missing, a dialog offers the system
        // usage-access settings, and the user's return lands in onActivityResult under
        // usageAccessRequestCode.
        boolean enabled = BackgroundBlurHelper.hasUsageStatsPermission(this);
        if (!enabled) {
            AppUtils.showMessageDialog(activity, getString(R.string.permission_message), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    startActivityForResult(intent, usageAccessRequestCode);
                }
            });
        } else {
            Intent intent = new Intent(this, CreatePwdActivity.class);
            startActivityForResult(intent, createPwdRequestCode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and permission is read again directly, since the settings
        // screen does not report whether access was granted. If access is still missing, a toast
        // is shown and this screen closes.
        if (requestCode == usageAccessRequestCode ){
            boolean enabled = BackgroundBlurHelper.hasUsageStatsPermission(this);
            if (enabled){
                Intent intent = new Intent(this, CreatePwdActivity.class);
                startActivityForResult(intent, createPwdRequestCode);
            }else {
                ToastUtils.showToast(getString(R.string.permission_refuse));
                finish();
            }
        }else if (requestCode == createPwdRequestCode ){
            // CreatePwdActivity sets app_lock_state to true only when it saves a secret, so
            // backing out of it leaves the flag unchanged and nothing here runs.
            if (PrefsManager.getInstance().getBoolean("app_lock_state")){
                /**
                 * 设置密码界面设置完密码之后，开启界面设置开 关
                 * */
                addLockButton.setVisibility(View.GONE);
                addLockLabel.setVisibility(View.GONE);
                // If the switch was off, setChecked fires the listener from initData, which also
                // stores the flag, starts the lock thread and logs the on event.
                lockSwitch.setChecked(true);
                lockSwitch.setVisibility(View.VISIBLE);

                // Each name in the adapter's packageNames is marked locked, so the apps it holds
                // start out locked once a password is made.
                for (String packageName : lockAdapter.packageNames) {
                    lockAdapter.lockStateManager.setLocked(packageName, true);
                }
                MainService.startAppLockThread();
            }
        }
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_choose_apps;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_option:
                default:
                    break;
        }
    }

    @Override
    public void initData() {

        // is_lock defaults to true, meaning no password has been created yet; CreatePwdActivity
        // sets it to false when it saves one.
        boolean lockNotSetUp = PrefsManager.getInstance().getBoolean("is_lock",true);

        if (lockNotSetUp){
            /**
             * 应用锁还没设置,这里显示添加按钮，点击后弹出创建密码界面,创建完密码之后跳转
             * */
            addLockButton.setVisibility(View.VISIBLE);
            addLockLabel.setVisibility(View.VISIBLE);
            lockSwitch.setVisibility(View.GONE);
        }else {
            addLockButton.setVisibility(View.GONE);
            addLockLabel.setVisibility(View.GONE);
            lockSwitch.setVisibility(View.VISIBLE);
        }

        boolean isOpen = PrefsManager.getInstance().getBoolean("app_lock_state");

        // The stored state is applied before the listener is attached, so restoring it writes no
        // prefs and starts nothing.
        lockSwitch.setChecked(isOpen);

        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // The pref is written before either branch, so it always matches the switch.
                // Turning the switch off only clears the static MainService.running flag.
                PrefsManager.getInstance().putBoolean("app_lock_state",isChecked);
                if (isChecked){
                    //开启服务
                    MainService.startAppLockThread();
                    Analytics.logEvent("locker_on_click","locker_on_click");
                }else {
                    //关闭服务
                    MainService.running = false;
                    Analytics.logEvent("locker_off_click","locker_off_click");
                }

            }
        });


        // onLockListLoaded uses lockAdapter, so the adapter is created before the first load is
        // requested.
        this.lockAdapter = new ChooserAdapter(this);
        this.lockListPresenter = new LockInfoLoader(this, this);
        this.lockListPresenter.loadLockList();
        this.permissionDialog = new LockDialog(this);
        // Every dismissal of the permission dialog triggers a reload, so the list is rebuilt after
        // the dialog closes.
        this.permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                lockListPresenter.loadLockList();
            }
        });
    }

    @Override
    public void onLockListLoaded(List<CommLockInfo> lockInfoList) {
        // The layout manager and adapter are set again on each load. The adapter's list is cleared
        // and refilled in place, and emptyView is hidden whatever the list size.
        lockListView.setLayoutManager(new SafeLinearLayoutManager(this));
        lockListView.setAdapter(lockAdapter);
        lockAdapter.lockInfos.clear();
        lockAdapter.lockInfos.addAll(lockInfoList);
        lockAdapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

}
