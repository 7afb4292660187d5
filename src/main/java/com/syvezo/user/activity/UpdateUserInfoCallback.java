package com.syvezo.user.activity;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

/**
 * Closes the account screen once the server has stored the details; a refusal is shown as a toast.
 */
class UpdateUserInfoCallback implements ResultCallback {
	final UserAccountActivity activity;

	UpdateUserInfoCallback(UserAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Object obj) {
		activity.progressDialog.dismiss();
		activity.finish();
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		activity.progressDialog.dismiss();
		AppUtils.showToast(errorMsg);
	}
}
