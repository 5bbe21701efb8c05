/*
 * Shows a two-level, expandable list of junk. JunkGroup items use view type 0 with
 * item_clean_parent, and JunkInfo items use type 1 with item_clean_child. Tapping a group row
 * expands or collapses it through the base adapter, which inserts or removes that group's children
 * below it. Clicks on the check icon of either kind of row go to the adapter's child-click
 * listener. A child with a path and a group type other than 0 or 3 opens a dialog on row click.
 * Sizes are formatted by AppUtils.formatBytes.
 */
package app.selravio.clean.booster.battery.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.JunkGroup;
import app.selravio.clean.booster.battery.bean.JunkInfo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import unnamed.AppUtils;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;

public class CleanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CleanAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's type must be 0 or 1 to match these layouts. convert casts by view type, so a
        // type-0 item that is not a JunkGroup, or a type-1 item that is not a JunkInfo, throws
        // ClassCastException.
        addItemType(0, R.layout.item_clean_parent);
        addItemType(1, R.layout.item_clean_child);
    }

    @Override
    public void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                final JunkGroup groupItem = (JunkGroup) item;
                holder.setImageResource(R.id.iv_expand_toggle, groupItem.isExpanded() ? R.drawable.ic_expand : R.drawable.ic_collapse)
                        .setText(R.id.tv_group_name, groupItem.mName)
                        .setText(R.id.tv_junk_size, AppUtils.formatBytes(groupItem.mSize))
                        .addOnClickListener(R.id.iv_icon_checked);
                // mIsChecked takes one of three values, 0, 1 or 2, and each has its own check
                // drawable. Any other value sets no image, so a recycled row keeps the icon of the
                // item it showed before.
                switch (groupItem.mIsChecked) {
                    case 0:
                        holder.setImageResource(R.id.iv_icon_checked, R.drawable._btn_check_on_pressed);
                        break;
                    case 1:
                        holder.setImageResource(R.id.iv_icon_checked, R.drawable._btn_check_off_pressed);
                        break;
                    case 2:
                        holder.setImageResource(R.id.iv_icon_checked, R.drawable._btn_check_on_normal);
                        break;
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not captured at bind time,
                        // because expanding a group above shifts the rows below it. For example, a
                        // group bound at 3 sits at 5 once a group above it opens two children.
                        int pos = holder.getAdapterPosition();
                        if (groupItem.isExpanded()) {
                            CleanAdapter.this.collapse(pos);
                        } else {
                            CleanAdapter.this.expand(pos);
                        }
                    }
                });
                break;
            case 1:
                JunkInfo child = (JunkInfo) item;
                // The child's group type picks the icon. Types 0 and 3 load by package name
                // through Glide, 1 uses the drawable held on the bean, and 2, 4, 5 and 6 use fixed
                // drawables.
                switch (child.mGroupType) {
                    case 0:
                    case 3:
                        Glide.with(mContext).load(AppUtils.getIconUri(child.mPackageName)).into(holder.<ImageView>getView(R.id.open_tool));
                        break;
                    case 1:
                        holder.setImageDrawable(R.id.open_tool, child.icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.open_tool, R.drawable.ic_clean_residual);
                        break;
                    case 4:
                        holder.setImageResource(R.id.open_tool, R.drawable.ic_clean_memory);
                        break;
                    case 5:
                        holder.setImageResource(R.id.open_tool, R.drawable.ic_clean_obstreperous);
                        break;
                    case 6:
                        holder.setImageResource(R.id.open_tool, R.drawable.ic_clean_file);
                        break;
                    // Any other group type sets no image, so the ImageView keeps whatever the
                    // recycled row last showed.
                    default:
                        break;
                }
                // The child's check icon follows the boolean mIsChecked: true shows the pressed-on
                // drawable and false the normal-on drawable. Its clicks go to the child-click
                // listener.
                holder.setText(R.id.app_name, child.name)
                        .setText(R.id.app_detail, AppUtils.formatBytes(child.mSize))
                        .setImageResource(R.id.iv_child_checked, child.mIsChecked ? R.drawable._btn_check_on_pressed : R.drawable._btn_check_on_normal)
                        .addOnClickListener(R.id.iv_child_checked);
                // Copied into a final local so the click listener below can capture the path bound
                // to this row.
                final String path = child.mPath;
                // Only children with a non-empty path get a row click. Types 0 and 3 never get
                // one, even when they have a path. A recycled row drops the click it had.
                holder.itemView.setOnClickListener(null);
                if (!TextUtils.isEmpty(path)) {
                    switch (child.mGroupType) {
                        case 0:
                        case 3:
                            break;
                        default:
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Context context = CleanAdapter.this.mContext;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    // the path is shown as the dialog message
                                    builder.setMessage(path);
                                    // The positive button only dismisses the dialog; confirming
                                    // does nothing else.
                                    builder.setPositiveButton(context.getString(R.string.string_alert_dialog_ok), (dialog, which) -> dialog.dismiss());
                                    builder.create().show();
                                }
                            });
                            break;
                    }
                }
                break;
        }
    }
}
