/*
 * Lists user apps with their autorun flags stored under "sp_autorun_user_app" and lets the user
 * toggle each one. autorunCount tracks how many are flagged and drives the two buttons: with none
 * flagged, the disable button offers the advanced system list and the enable button is greyed out;
 * with some flagged, that is reversed. The enable button clears every flag, saves the list and
 * opens the finish screen as type 2 with the count. toggleAutorun is static and updates the host
 * activity's fields and views.
 */
package app.selravio.clean.booster.battery.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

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

public class SpeedStartActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Meant to equal the number of flagged apps. initData computes it from the saved list and
     * toggleAutorun adjusts it by one per tap.
     */
    public int autorunCount = 0;

    public TextView selectedCountText;
    public TextView disableButton;
    public RecyclerView appList;
    public TextView enableButton;

    public SpeedStartAdapter adapter;

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_speed_start;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.speed_start_title));
        setFirstActionIcon(R.drawable.ic_speed_start_ignore, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.startActivityByClass(activity, IgnoreActivity.class);
            }
        });

        selectedCountText = findViewById(R.id.speed_start_select_count);
        disableButton = findViewById(R.id.speed_start_disable);
        appList = findViewById(R.id.speed_start_list);
        enableButton = findViewById(R.id.speed_start_enable);
    }

    @Override
    public void initData() {
        // Counts the apps flagged in the stored list. For example, 3 flagged apps show "3".
        List<SpeedStartBean> dataList = AppUtils.loadList("sp_autorun_user_app", SpeedStartBean.class);
        for (SpeedStartBean bean : dataList) {
            if (bean.isAutorun()) {
                autorunCount++;
            }
        }
        selectedCountText.setText(String.valueOf(autorunCount));
        // With nothing flagged, the disable button shows the advanced label and stays clickable,
        // while the enable button is greyed out and not clickable.
        if (autorunCount <= 0) {
            disableButton.setText(getString(R.string.speed_start_advanced));
            enableButton.setBackgroundResource(R.drawable.bg_speed_start_enable_off);
            enableButton.setClickable(false);
        }

        appList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SpeedStartAdapter(dataList);
        appList.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        disableButton.setOnClickListener(this);
        enableButton.setOnClickListener(this);

        // Taps on a row and on its child views both toggle that row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleAutorun(SpeedStartActivity.this, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                toggleAutorun(SpeedStartActivity.this, position);
            }
        });
    }

    /**
     * Flips the tapped app's flag, saves the whole list, then updates the count, the buttons and a
     * toast. For example, with a count of 1, clearing a flag drops it to 0 and takes the branch
     * that restores the advanced label.
     */
    public static void toggleAutorun(final SpeedStartActivity host, int position) {
        AppUtils.showCenteredDialog(host.activity);
        SpeedStartBean bean = host.adapter.getData().get(position);
        bean.setAutorun(!bean.isAutorun());
        // Saved before the views are updated, so the stored list already matches the new flag.
        AppUtils.saveList("sp_autorun_user_app", host.adapter.getData());
        if (bean.isAutorun()) {
            host.autorunCount++;
            host.disableButton.setText(host.getString(R.string.speed_start_advanced_locked));
            host.disableButton.setClickable(false);
            host.enableButton.setBackgroundResource(R.drawable.bg_speed_start_enable_on);
            host.enableButton.setClickable(true);
            ToastUtils.showToast(String.format(host.getString(R.string.speed_start_toast_on), bean.getName()));
        } else {
            host.autorunCount--;
            // The buttons only change state on the move to zero. Above zero, only a toast is
            // shown.
            if (host.autorunCount > 0) {
                ToastUtils.showToast(String.format(host.getString(R.string.speed_start_toast_off), bean.getName()));
            } else {
                host.disableButton.setText(host.getString(R.string.speed_start_advanced));
                host.disableButton.setClickable(true);
                host.enableButton.setBackgroundResource(R.drawable.bg_speed_start_enable_off);
                host.enableButton.setClickable(false);
                ToastUtils.showToast(host.getString(R.string.speed_start_toast_none));
            }
        }
        host.selectedCountText.setText(String.valueOf(host.autorunCount));
        AppUtils.dismissDialog();
        // Redraws the rows so the flipped flag shows.
        host.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.speed_start_disable:
                AppUtils.showConfirmDialog(
                        activity,
                        getString(R.string.speed_start_confirm_title),
                        getString(R.string.speed_start_confirm_message),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppUtils.startActivityByClass(activity, SpeedStartAdvancedActivity.class);
                            }
                        }
                );
                break;
            case R.id.speed_start_enable:
                List<SpeedStartBean> dataList = adapter.getData();
                // Clears every flag but leaves autorunCount unchanged, so the finish screen gets
                // the number that were flagged. For example, 3 gives a title of "3 " followed by
                // the suffix.
                for (SpeedStartBean bean : dataList) {
                    bean.setAutorun(false);
                }
                AppUtils.saveList("sp_autorun_user_app", adapter.getData());
                SpeedFinishActivity.launchWithAmount(activity, 2, String.valueOf(autorunCount));
                finish();
                break;
            default:
                // Nothing
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the clickability rule on each resume. The button texts and backgrounds are set
        // only in initData and toggleAutorun.
        if (autorunCount > 0) {
            disableButton.setClickable(false);
            enableButton.setClickable(true);
        } else {
            disableButton.setClickable(true);
            enableButton.setClickable(false);
        }
    }
}
