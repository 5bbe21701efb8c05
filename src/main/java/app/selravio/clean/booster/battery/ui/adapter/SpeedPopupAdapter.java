package app.selravio.clean.booster.battery.ui.adapter;

import android.text.TextUtils;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.AppProcessInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.AppUtils;

/**
 * Shows only an app icon for each AppProcessInfo. No text is bound.
 */
public class SpeedPopupAdapter extends BaseQuickAdapter<AppProcessInfo, BaseViewHolder> {

    public SpeedPopupAdapter(List<AppProcessInfo> data) {
        super(R.layout.item_boost_popup_list_item, data);

    }

    @Override
    public void convert(BaseViewHolder helper, AppProcessInfo item) {
        String pk = item.processName;
        // Empty names and the literal string "null" are both treated as having no name. In either
        // case the row shows no icon.
        if (!TextUtils.isEmpty(pk) && !pk.equals("null")) {
            helper.setImageDrawable(R.id.iv_popup_app_icon, AppUtils.getAppIcon(pk));
        } else {
            helper.setImageDrawable(R.id.iv_popup_app_icon, null);
        }
    }


}
