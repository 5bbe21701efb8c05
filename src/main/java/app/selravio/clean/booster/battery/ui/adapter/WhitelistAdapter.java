/*
 * Binds SpeedStartBean items to item_set_whitelist rows showing the app icon and name, each with a
 * tv_whitelist_add control.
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

public class WhitelistAdapter extends BaseQuickAdapter<SpeedStartBean, BaseViewHolder> {

    public WhitelistAdapter(List<SpeedStartBean> data) {
        super(R.layout.item_set_whitelist, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpeedStartBean item) {
        // The icon is loaded by package name through AppUtils.
        Glide.with(mContext).load(AppUtils.getIconUri(item.getPackageName())).into(helper.<ImageView>getView(R.id.iv_whitelist_icon));
        // Clicks on tv_whitelist_add reach the adapter's child-click listener with the row
        // position. This adapter changes no data itself.
        helper.setText(R.id.tv_whitelist_name, item.getName()).addOnClickListener(R.id.tv_whitelist_add);
    }
}
