/*
 * Binds SpeedStartBean items to item_game_add_list rows, loading each icon by package name with
 * Glide and showing the name.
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

public class GameAddAdapter extends BaseQuickAdapter<SpeedStartBean, BaseViewHolder> {

    public GameAddAdapter(List<SpeedStartBean> data) {
        super(R.layout.item_game_add_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpeedStartBean item) {
        // The icon is loaded by package name through AppUtils.
        Glide.with(mContext).load(AppUtils.getIconUri(item.getPackageName())).into(helper.<ImageView>getView(R.id.iv_game_add_item_icon));
        // Taps on bt_game_add reach the adapter's child-click listener along with the row
        // position, which identifies the bean.
        helper.setText(R.id.tv_game_add_item_name, item.getName()).addOnClickListener(R.id.bt_game_add);
    }
}
