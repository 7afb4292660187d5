package com.syvezo.user.activity;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

/**
 * Puts the authorised phone number into the phone field, ready to be stored with the account.
 */
class TaxiAuthCallback implements ResultCallback {
	final UserAccountActivity activity;
	private final String phone;

	TaxiAuthCallback(UserAccountActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(int statusCode, Object obj) {
		activity.progressDialog.dismiss();
		activity.phoneEdit.setText(phone);
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		activity.progressDialog.dismiss();
		AppUtils.showToast(errorMsg);
	}
}
