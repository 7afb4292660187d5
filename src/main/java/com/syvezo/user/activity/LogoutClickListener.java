/*
 * Positive-button listener of the logout confirmation; it ignores which button was pressed and
 * calls UserActivity.logout.
 */
package com.syvezo.user.activity;

import android.content.DialogInterface;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final UserActivity activity;

	LogoutClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}
}
