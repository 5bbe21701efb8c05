/*
 * Binds NotificationBean items to item_reader_list rows. Each row shows the icon looked up by the
 * item's package name, its title and content, and its time value formatted by
 * AppUtils.formatElapsedTime. No click listeners are registered.
 */
package app.selravio.clean.booster.battery.ui.adapter;

import android.widget.ImageView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.NotificationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.AppUtils;
import com.bumptech.glide.Glide;

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {

    public NotificationAdapter(List<NotificationBean> data) {
        super(R.layout.item_reader_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NotificationBean item) {
        // The icon comes from the packageName field, and the time is formatted by
        // AppUtils.formatElapsedTime.
        Glide.with(mContext).load(AppUtils.getIconUri(item.packageName)).into(helper.<ImageView>getView(R.id.app_iv));
        // Every bind sets all three texts, so a recycled row never keeps text from the item it
        // showed before.
        helper.setText(R.id.title_tv, item.title)
                .setText(R.id.info_tv, item.content)
                .setText(R.id.time_tv, AppUtils.formatElapsedTime(mContext, item.time));
    }
}
