/*
 * Passes a click on the menu's close entry to MainActivity.onBackPressed, which hides an open menu
 * first.
 */
package com.syvezo.activity;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener {
	final HomePageSlidingMenu menu;

	CloseMenuClickListener(HomePageSlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) menu.getActivity()).onBackPressed();
	}
}
