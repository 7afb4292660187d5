/*
 * Opens the about page through the hosting MainActivity when the menu's about entry is clicked.
 */
package com.syvezo.activity;

import android.view.View;

class AboutMenuClickListener implements View.OnClickListener {
	final HomePageSlidingMenu menu;

	AboutMenuClickListener(HomePageSlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) menu.getActivity()).toAboutPage();
	}
}
