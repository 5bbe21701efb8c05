package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupType;

/**
 * Stands in for XPopup's {@code core.PopupInfo}: the view a popup is attached to, and whether it
 * closes itself once an item is chosen.
 */
public class PopupInfo {
    public View atView;
    public boolean autoDismiss = true;
    public PopupType popupType;
}
