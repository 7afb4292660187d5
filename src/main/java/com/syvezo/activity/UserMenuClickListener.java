package com.syvezo.activity;

import android.view.View;

/**
 * Opens the user page; the menu must be hosted in MainActivity.
 */
class UserMenuClickListener implements View.OnClickListener {
	final HomePageSlidingMenu menu;

	UserMenuClickListener(HomePageSlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) menu.getActivity()).openUserPage();
	}
}
