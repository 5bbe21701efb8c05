/*
 * Lists the stored NotificationBean rows and lets the user empty them or change the cleaning
 * preference. initData relies on the views found in initViews: it binds the switch to the
 * preference and creates the adapter with no rows. refreshOnResume reloads the whole table each
 * time the screen comes back, so notifications cleaned while it was hidden appear on return.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.NotificationBean;
import app.selravio.clean.booster.battery.ui.adapter.NotificationAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import org.litepal.crud.DataSupport;

import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.PrefsManager;

/**
 * The notifications NotificationCollectorService cleaned, newest first. "Clean all" empties the
 * table; the switch turns the cleaning on and off ("sp_is_notification_clear", default true), and
 * the title-bar icon opens the per-app choice.
 */
public class NotificationActivity extends BaseTitleActivity {

    public Switch clearSwitch;
    public RecyclerView recyclerView;
    public NotificationAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.notification_cleaner));
        setFirstActionIcon(R.drawable.set, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.startActivityByClass(activity, NotificationSettingActivity.class);
            }
        });
        clearSwitch = findViewById(R.id.sw_notification_clear);
        recyclerView = findViewById(R.id.rc_notification);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initData() {
        // The switch is set before its listener is attached, so loading the stored value does not
        // write it straight back.
        clearSwitch.setChecked(PrefsManager.getInstance().getBoolean("sp_is_notification_clear", true));
        clearSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsManager.getInstance().putBoolean("sp_is_notification_clear", isChecked);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no rows; refreshOnResume fills it.
        adapter = new NotificationAdapter(null);
        recyclerView.setAdapter(adapter);
        setActionText(getString(R.string.notification_clean_all), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored rows and the rows on screen are emptied in the same tap, so the two
                // match without a reload.
                DataSupport.deleteAll(NotificationBean.class);
                adapter.setNewData(null);
            }
        });
    }

    @Override
    public void refreshOnResume() {
        // Rows are stored as they are posted, so the last row is the newest.
        List<NotificationBean> list = DataSupport.findAll(NotificationBean.class);
        Collections.reverse(list);
        adapter.setNewData(list);
    }
}
