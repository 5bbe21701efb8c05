package com.lxj.xpopup.interfaces;

/**
 * Stands in for XPopup's {@code interfaces.OnSelectListener}: told which list item was chosen.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
