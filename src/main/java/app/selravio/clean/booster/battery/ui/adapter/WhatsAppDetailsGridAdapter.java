/*
 * Binds FileBean items to item_whatsapp_details_grid cells. Each cell shows a bitmap of the file,
 * its size, a selection image and a play icon whose visibility depends on mode.
 */
package app.selravio.clean.booster.battery.ui.adapter;

import android.widget.ImageView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.FileBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.AppUtils;
import com.bumptech.glide.Glide;

public class WhatsAppDetailsGridAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    /**
     * Read on every bind, so after changing it the adapter must be notified before visible cells
     * update.
     */
    public int mode;

    public WhatsAppDetailsGridAdapter(List<FileBean> data, int mode) {
        super(R.layout.item_whatsapp_details_grid, data);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, FileBean item) {
        // the file is loaded as a bitmap
        Glide.with(mContext).asBitmap().load(item.file).into(helper.<ImageView>getView(R.id.iv_whatsapp_art));
        // File.length() returns 0 for a missing file, so such a cell shows a zero size. The play
        // icon is visible only when mode is 0, and selection clicks reach the child-click
        // listener.
        helper.setText(R.id.tv_recommend_size, AppUtils.formatBytes(item.file.length()))
                .setImageResource(R.id.cb_grid_checked, item.isSelect ? R.drawable._btn_check_love_normal : R.drawable._btn_check_love_pressed)
                .addOnClickListener(R.id.cb_grid_checked)
                .setGone(R.id.play_icon, mode == 0);
    }
}
