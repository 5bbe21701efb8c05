/*
 * Binds FileBean items to item_whatsapp_details_linear rows showing the file name, its size, a
 * selection checkbox and a type icon. The icon depends on the adapter's mode, not on the file
 * itself.
 */
package app.selravio.clean.booster.battery.ui.adapter;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.FileBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.AppUtils;

public class WhatsAppDetailsLinearAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * Set through the constructor but public, and read on every bind, so after changing it the
     * adapter must be notified before rows update.
     */
    public int mode;

    public WhatsAppDetailsLinearAdapter(List<FileBean> data, int mode) {
        super(R.layout.item_whatsapp_details_linear, data);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, FileBean item) {
        // The formatted size goes into tv_whatsapp_time, and File.length() gives 0 for a missing
        // file. The checkbox is reset from isSelect on each bind, so its click handler must update
        // the bean.
        helper.setText(R.id.tv_whatsapp, item.file.getName())
                .setText(R.id.tv_whatsapp_time, AppUtils.formatBytes(item.file.length()))
                .setChecked(R.id.cb_whatsapp_select, item.isSelect)
                .addOnClickListener(R.id.cb_whatsapp_select);

        // Mode 1 (audio) shows the audio icon and mode 3 (video) the video icon. Every other mode
        // falls back to ic_clean_memory.
        if (mode == 1) {
            helper.setImageResource(R.id.iv_whatsapp_type, R.drawable.ic_clean_audio);
        } else if (mode == 3) {
            helper.setImageResource(R.id.iv_whatsapp_type, R.drawable.ic_clean_video);
        } else {
            helper.setImageResource(R.id.iv_whatsapp_type, R.drawable.ic_clean_memory);
        }


    }
}
