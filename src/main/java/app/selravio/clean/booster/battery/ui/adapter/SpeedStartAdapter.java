/*
 * Binds SpeedStartBean items to item_boost_start_list_item rows showing each app's icon, loaded by
 * package name through Glide, its name and a switch.
 */
package app.selravio.clean.booster.battery.ui.adapter;

import android.widget.ImageView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.AppUtils;
import com.bumptech.glide.Glide;

public class SpeedStartAdapter extends BaseQuickAdapter<SpeedStartBean, BaseViewHolder> {

    public SpeedStartAdapter(List<SpeedStartBean> data) {
        super(R.layout.item_boost_start_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpeedStartBean item) {
        Glide.with(mContext).load(AppUtils.getIconUri(item.getPackageName())).into(helper.<ImageView>getView(R.id.app_icon_iv));
        // The switch state comes from isAutorun on every bind, so the click handler registered
        // through addOnClickListener must update the bean to keep the new state after recycling.
        helper.setText(R.id.app_name_tv, item.getName())
                .setChecked(R.id.app_switch, item.isAutorun())
                .addOnClickListener(R.id.app_switch);
    }
}
