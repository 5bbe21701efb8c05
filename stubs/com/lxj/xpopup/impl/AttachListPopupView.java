/*
 * Lays the items out as plain TextViews in a LinearLayout, unlike XPopup, which shows them in a
 * RecyclerView with its own item layout and animates the popup in.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stands in for XPopup's {@code impl.AttachListPopupView}: a list of strings shown next to
 * {@code popupInfo.atView} (below it, or above it in the lower half of the window; aligned to its
 * nearer side); a tap on an item reports its position and text, then closes the popup if
 * {@code popupInfo.autoDismiss}.
 */
public class AttachListPopupView extends BasePopupView {
    private String[] data;
    private int[] iconIds;
    private int offsetX;
    private int offsetY;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOffsetXAndY(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate(ViewGroup decor) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setElevation(8 * getResources().getDisplayMetrics().density);
        list.setClickable(true);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextColor(Color.BLACK);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            if (iconIds != null) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                    if (popupInfo.autoDismiss) {
                        dismiss();
                    }
                }
            });
            list.addView(item);
        }
        View atView = popupInfo.atView;
        int[] location = new int[2];
        atView.getLocationInWindow(location);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (location[0] + atView.getWidth() / 2 > decor.getWidth() / 2) {
            params.gravity = Gravity.RIGHT;
            params.rightMargin = decor.getWidth() - location[0] - atView.getWidth() - offsetX;
        } else {
            params.gravity = Gravity.LEFT;
            params.leftMargin = location[0] + offsetX;
        }
        if (location[1] + atView.getHeight() / 2 > decor.getHeight() / 2) {
            params.gravity |= Gravity.BOTTOM;
            params.bottomMargin = decor.getHeight() - location[1] - offsetY;
        } else {
            params.gravity |= Gravity.TOP;
            params.topMargin = location[1] + atView.getHeight() + offsetY;
        }
        addView(list, params);
    }
}
