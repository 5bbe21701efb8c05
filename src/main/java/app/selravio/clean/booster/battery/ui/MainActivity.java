/*
 * Sets up the home screen: a single-page pager whose adapter creates a HomeFragment, and a set of
 * entry views. Each id in ENTRY_IDS is wired to onClick, which maps the clicked id to the screen
 * it opens. Only the notification entry checks something first: listener access decides between
 * the cleaner and the permission screen.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseActivity;

import unnamed.AppUtils;
import unnamed.HomeFragment;

/**
 * The main screen: HomeFragment in a pager, which makes it visible to the user and so runs its
 * lazy hooks, and a row of entries to the tools that nothing else opens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every id here has to exist in activity_main, because setListeners calls setOnClickListener
     * on each lookup without a null check. An id added here also needs a case in onClick, or
     * tapping it does nothing.
     */
    public static final int[] ENTRY_IDS = {R.id.main_entry_cpu, R.id.main_entry_clipboard,
            R.id.main_entry_torch, R.id.main_entry_setting, R.id.main_entry_notification,
            R.id.main_entry_game, R.id.main_entry_system_info, R.id.main_entry_similar,
            R.id.main_entry_whatsapp};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        ViewPager pager = findViewById(R.id.main_pager);
        // With BEHAVIOR_SET_USER_VISIBLE_HINT the fragment receives setUserVisibleHint calls.
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position, so a restored HomeFragment is reused rather than created again.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return new HomeFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    @Override
    public void setListeners() {
        for (int id : ENTRY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Ids that have no case in the switch are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_entry_cpu:
                AppUtils.startActivityByClass(activity, CPUCoolActivity.class);
                break;
            case R.id.main_entry_clipboard:
                AppUtils.startActivityByClass(activity, ClipboardActivity.class);
                break;
            case R.id.main_entry_torch:
                AppUtils.startActivityByClass(activity, TorchActivity.class);
                break;
            case R.id.main_entry_setting:
                AppUtils.startActivityByClass(activity, SettingActivity.class);
                break;
            case R.id.main_entry_notification:
                // As the game screen does: the cleaner once listener access is granted.
                if (AppUtils.hasNotificationAccess(activity)) {
                    AppUtils.startActivityByClass(activity, NotificationActivity.class);
                } else {
                    AppUtils.startActivityByClass(activity, NotificationPermissionActivity.class);
                }
                break;
            case R.id.main_entry_game:
                AppUtils.startActivityByClass(activity, GameActivity.class);
                break;
            case R.id.main_entry_system_info:
                AppUtils.startActivityByClass(activity, SystemInfoActivity.class);
                break;
            case R.id.main_entry_similar:
                AppUtils.startActivityByClass(activity, SimilarActivity.class);
                break;
            case R.id.main_entry_whatsapp:
                AppUtils.startActivityByClass(activity, WhatsAppActivity.class);
                break;
        }
    }
}
