/*
 * Builds the per-app notification switches from the launchable apps, using SpeedStartBean's
 * autorun flag to mean that the app's notifications are cleaned. initData loads the ignore list,
 * removes this app's own entry and marks every other app on unless it is in the list. Each tap
 * flips one flag, updates the list and saves it immediately.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.ui.adapter.NotificationSettingAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;

/**
 * One switch per launchable app: on, the cleaner takes that app's notifications. The apps
 * switched off are stored under "sp_notification_ignore_app".
 */
public class NotificationSettingActivity extends BaseTitleActivity {

    public RecyclerView recyclerView;
    public NotificationSettingAdapter adapter;
    public List<String> ignoreList;

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.notification_setting));
        recyclerView = findViewById(R.id.rc_notification_setting);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_notification_setting;
    }

    @Override
    public void initData() {
        // This one list is edited by the taps and saved whole after each change.
        ignoreList = AppUtils.loadList("sp_notification_ignore_app", String.class);
        List<SpeedStartBean> apps = AppUtils.getLaunchableApps();
        Iterator<SpeedStartBean> iterator = apps.iterator();
        while (iterator.hasNext()) {
            SpeedStartBean bean = iterator.next();
            // This app is left out because NotificationCollectorService skips its own
            // notifications anyway.
            if (getPackageName().equals(bean.getPackageName())) {
                iterator.remove();
            } else {
                bean.setAutorun(!ignoreList.contains(bean.getPackageName()));
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NotificationSettingAdapter(apps);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                SpeedStartBean bean = adapter.getData().get(position);
                bean.setAutorun(!bean.isAutorun());
                // On removes the package from the ignore list and off adds it. A switch shows on
                // only when its package is absent from the list, so a tap never adds a second
                // copy.
                if (bean.isAutorun()) {
                    ignoreList.remove(bean.getPackageName());
                } else {
                    ignoreList.add(bean.getPackageName());
                }
                AppUtils.saveList("sp_notification_ignore_app", ignoreList);
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
