/*
 * Binds SpeedStartBean items to item_app_manage rows, which BaseQuickAdapter passes to convert one
 * at a time as it binds them. Each row shows an icon, the item's name and a checkbox, and checkbox
 * clicks go to the adapter's child-click listener.
 */
package app.selravio.clean.booster.battery.ui.adapter;

import android.widget.ImageView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import com.bumptech.glide.Glide;

public class AppManageAdapter extends BaseQuickAdapter<SpeedStartBean, BaseViewHolder> {

    public AppManageAdapter(List<SpeedStartBean> data) {
        super(R.layout.item_app_manage, data);
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    public void convert(BaseViewHolder helper, SpeedStartBean item) {
        // The icon is loaded from the URI AppUtils builds from the package name, not from a
        // drawable held on the bean.
        Glide.with(mContext).load(AppUtils.getIconUri(item.getPackageName())).into(helper.<ImageView>getView(R.id.iv_app_icon));
        // The checkbox is set from isCheck on every bind. A click handler must therefore write the
        // new state back to the bean, or a recycled or rebound row shows the old state again.
        helper.setText(R.id.tv_app_name, item.getName()).setChecked(R.id.checkbox, item.isCheck())
                .addOnClickListener(R.id.checkbox);
    }
}
