/*
 * Popup click listener that receives the click and ignores it.
 */
package com.syvezo.park;

import com.baidu.mapapi.map.PopupClickListener;

class PopupListener implements PopupClickListener {
	final ParkMapActivity activity;

	PopupListener(ParkMapActivity parkMapActivity) {
		activity = parkMapActivity;
	}

	@Override
	public void onClickedPopup(int index) {

	}
}
