/*
 * Binds SpeedStartBean items to item_game_manage rows showing an icon and a name; no click
 * listeners are registered here.
 */
package app.selravio.clean.booster.battery.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.AppUtils;
import com.bumptech.glide.Glide;

public class GameAdapter extends BaseQuickAdapter<SpeedStartBean, BaseViewHolder> {


    public GameAdapter(List<SpeedStartBean> data) {
        super(R.layout.item_game_manage, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpeedStartBean item) {
        String pk = item.getPackageName();
        // With a null or empty package name there is nothing to look the icon up by, so the row
        // shows the ic_install drawable instead.
        if (TextUtils.isEmpty(pk)) {
            helper.setImageResource(R.id.iv_game_item_icon, R.drawable.ic_install);
        } else {
            Glide.with(mContext).load(AppUtils.getIconUri(item.getPackageName())).into(helper.<ImageView>getView(R.id.iv_game_item_icon));
        }
        helper.setText(R.id.tv_game_item_name, item.getName());
    }
}
