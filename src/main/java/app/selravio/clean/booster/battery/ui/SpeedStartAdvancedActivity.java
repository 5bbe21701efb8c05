/*
 * Lists system apps with their autorun flags stored under "sp_autorun_system_app" and flips the
 * flag on each tap of a row or its child views. Each flip saves the whole list right away and
 * shows a toast. Unlike the user app screen, it keeps no count and has no buttons.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.ui.adapter.SpeedStartAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ToastUtils;

public class SpeedStartAdvancedActivity extends BaseTitleActivity {

    public RecyclerView appList;

    public SpeedStartAdapter adapter;

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_speed_start_advanced;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.speed_start_title));

        appList = findViewById(R.id.speed_start_system_list);
    }

    @Override
    public void initData() {
        List<SpeedStartBean> dataList = AppUtils.loadList("sp_autorun_system_app", SpeedStartBean.class);
        appList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SpeedStartAdapter(dataList);
        appList.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleAutorun(SpeedStartAdvancedActivity.this, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                toggleAutorun(SpeedStartAdvancedActivity.this, position);
            }
        });
    }

    /**
     * Flips the tapped app's flag and saves the whole list before toasting, so the stored list
     * stays in step with what the screen shows.
     */
    public static void toggleAutorun(SpeedStartAdvancedActivity host, int position) {
        AppUtils.showCenteredDialog(host.activity);
        SpeedStartBean bean = host.adapter.getData().get(position);
        bean.setAutorun(!bean.isAutorun());
        AppUtils.saveList("sp_autorun_system_app", host.adapter.getData());

        if (bean.isAutorun()) {
            ToastUtils.showToast(String.format(host.getString(R.string.speed_start_toast_on), bean.getName()));
        } else {
            ToastUtils.showToast(String.format(host.getString(R.string.speed_start_toast_off), bean.getName()));
        }
        AppUtils.dismissDialog();
        // Redraws the rows so the new flag shows.
        host.adapter.notifyDataSetChanged();
    }
}
