package com.lxj.xpopup.enums;

/**
 * Stands in for XPopup's {@code enums.PopupType}: how a popup is placed.
 */
public enum PopupType {
    AttachView
}
