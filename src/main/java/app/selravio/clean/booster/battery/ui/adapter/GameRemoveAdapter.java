/*
 * Binds SpeedStartBean items to item_game_remove_list rows with an icon loaded by package name,
 * the name and a selector image.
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

public class GameRemoveAdapter extends BaseQuickAdapter<SpeedStartBean, BaseViewHolder> {

    public GameRemoveAdapter(List<SpeedStartBean> data) {
        super(R.layout.item_game_remove_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpeedStartBean item) {
        Glide.with(mContext).load(AppUtils.getIconUri(item.getPackageName())).into(helper.<ImageView>getView(R.id.iv_game_rm_item_icon));
        // The selector image follows isCheck on each bind: true shows _btn_check_love_normal and
        // false shows _btn_check_love_pressed. No click listener is registered here, so toggling
        // must update the bean and notify the adapter before the image changes.
        helper.setText(R.id.tv_game_rm_item_name, item.getName())
                .setImageResource(R.id.iv_game_rm_selector, item.isCheck() ? R.drawable._btn_check_love_normal : R.drawable._btn_check_love_pressed);
    }
}
