package com.chad.library.adapter.base.entity;

/**
 * Stands in for BaseRecyclerViewAdapterHelper 2.x's {@code entity.AbstractExpandableItem}: keeps
 * the expanded state; the subclass holds its sub items.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public abstract void addSubItem(T subItem);

    public abstract void addSubItem(int position, T subItem);

    public abstract boolean removeSubItem(T subItem);

    public abstract boolean removeSubItem(int position);
}
