package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Stands in for BaseRecyclerViewAdapterHelper 2.x's {@code BaseMultiItemQuickAdapter}: each item
 * names its view type, each type has its layout; an {@link IExpandable} item shows its sub items
 * right below it while expanded.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /** Inserts the sub items of the item at {@code position} below it; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        IExpandable<T> expandable = (IExpandable<T>) mData.get(position);
        int count = 0;
        if (!expandable.isExpanded() && expandable.getSubItems() != null) {
            count = expandable.getSubItems().size();
            mData.addAll(position + 1, expandable.getSubItems());
        }
        expandable.setExpanded(true);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
        return count;
    }

    /** Removes the shown sub items of the item at {@code position}; returns how many. */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        IExpandable<T> expandable = (IExpandable<T>) mData.get(position);
        int count = 0;
        if (expandable.isExpanded() && expandable.getSubItems() != null) {
            for (T subItem : expandable.getSubItems()) {
                if (mData.remove(subItem)) {
                    count++;
                }
            }
        }
        expandable.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    /** The position of the nearest item above {@code position} that is one level up from it. */
    public int getParentPositionInAll(int position) {
        T item = mData.get(position);
        int level = item instanceof IExpandable ? ((IExpandable) item).getLevel() : Integer.MAX_VALUE;
        for (int i = position - 1; i >= 0; i--) {
            if (mData.get(i) instanceof IExpandable && ((IExpandable) mData.get(i)).getLevel() < level) {
                return i;
            }
        }
        return -1;
    }
}
