package com.syvezo.user.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the phone verification; its "phone" result comes back to UserAccountActivity.onActivityResult.
 */
class PhoneClickListener implements View.OnClickListener {
	private static final int REQUEST_VERIFY_PHONE = 1;
	final UserAccountActivity activity;

	PhoneClickListener(UserAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, VerifyActivity.class), REQUEST_VERIFY_PHONE);
	}
}
