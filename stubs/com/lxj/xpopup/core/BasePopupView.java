package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stands in for XPopup's {@code core.BasePopupView}: a popup laid over the whole activity window;
 * a tap outside its content closes it.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Adds the popup's content to this view, in the window {@code decor}. */
    protected abstract void onCreate(ViewGroup decor);

    public BasePopupView show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        onCreate(decor);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
