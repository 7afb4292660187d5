/*
 * Opens the feedback screen through the hosting MainActivity when the menu's feedback entry is
 * clicked.
 */
package com.syvezo.activity;

import android.view.View;

class FeedbackMenuClickListener implements View.OnClickListener {

	final HomePageSlidingMenu menu;

	FeedbackMenuClickListener(HomePageSlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) menu.getActivity()).toFeedbackPage();
	}
}
