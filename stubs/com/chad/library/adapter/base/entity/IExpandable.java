package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Stands in for BaseRecyclerViewAdapterHelper 2.x's {@code entity.IExpandable}: an item whose sub
 * items the adapter shows below it while it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
