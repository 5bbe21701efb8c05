package com.chad.library.adapter.base.entity;

/**
 * Stands in for BaseRecyclerViewAdapterHelper 2.x's {@code entity.MultiItemEntity}: an item that
 * names its own view type for {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}.
 */
public interface MultiItemEntity {
    int getItemType();
}
