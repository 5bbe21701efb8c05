package app.selravio.clean.booster.battery.ui.adapter;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.ClipboardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.AppUtils;

/**
 * One row per ClipboardBean.
 */
public class ClipboardAdapter extends BaseQuickAdapter<ClipboardBean, BaseViewHolder> {

    public ClipboardAdapter(List<ClipboardBean> data) {
        super(R.layout.item_clipboard_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ClipboardBean item) {
        // The time is formatted by AppUtils.formatElapsedTime. The checkbox is only registered
        // for child clicks; its checked state is never set here.
        helper.setText(R.id.text_clean_clipboard_time, AppUtils.formatElapsedTime(mContext, item.time))
                .setText(R.id.text_clean_clipboard_info, item.content)
                .addOnClickListener(R.id.item_app_manage_cb);
    }
}
