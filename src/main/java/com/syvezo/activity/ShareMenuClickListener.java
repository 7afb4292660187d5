package com.syvezo.activity;

import android.view.View;

/**
 * Opens the share panel; the menu must be hosted in MainActivity.
 */
class ShareMenuClickListener implements View.OnClickListener {
	final HomePageSlidingMenu menu;

	ShareMenuClickListener(HomePageSlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) menu.getActivity()).shareApp();
	}
}
