/*
 * Stand-in for the map SDK's PopupClickListener (the SDK is not available): a click on a shown
 * popup.
 */
package com.baidu.mapapi.map;

public interface PopupClickListener {
    void onClickedPopup(int index);
}
