/*
 * Binds JunkInfo items to item_clean_temp rows in a flat list. Each row shows the item's name, its
 * size formatted by AppUtils.formatBytes and an icon chosen from its group type. No click
 * listeners are registered, and the icon choice matches CleanAdapter's child rows.
 */
package app.selravio.clean.booster.battery.ui.adapter;

import android.widget.ImageView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.JunkInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.AppUtils;
import com.bumptech.glide.Glide;

public class CleanTempAdapter extends BaseQuickAdapter<JunkInfo, BaseViewHolder> {

    public CleanTempAdapter(List<JunkInfo> data) {
        super(R.layout.item_clean_temp, data);
    }

    @Override
    public void convert(BaseViewHolder holder, JunkInfo child) {
        holder.setText(R.id.tv_name, child.name)
                .setText(R.id.tv_detail, AppUtils.formatBytes(child.mSize));
        // Types 0 and 3 load the app icon by package name, type 1 uses the bean's own drawable,
        // and 2, 4, 5 and 6 use fixed drawables.
        switch (child.mGroupType) {
            case 0:
            case 3:
                Glide.with(mContext).load(AppUtils.getIconUri(child.mPackageName)).into(holder.<ImageView>getView(R.id.iv_header));
                break;
            case 1:
                holder.setImageDrawable(R.id.iv_header, child.icon);
                break;
            case 2:
                holder.setImageResource(R.id.iv_header, R.drawable.ic_clean_residual);
                break;
            case 4:
                holder.setImageResource(R.id.iv_header, R.drawable.ic_clean_memory);
                break;
            case 5:
                holder.setImageResource(R.id.iv_header, R.drawable.ic_clean_obstreperous);
                break;
            case 6:
                holder.setImageResource(R.id.iv_header, R.drawable.ic_clean_file);
                break;
            // Any other type sets no image, so a recycled row keeps its previous icon.
            default:
                break;
        }

    }
}
