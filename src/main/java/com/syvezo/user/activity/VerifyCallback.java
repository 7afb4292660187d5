/*
 * Result callback shared by both steps of VerifyActivity; the phone field picks the step, null for
 * sending a code and the number for checking it.
 */
package com.syvezo.user.activity;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.user.R;

/**
 * The answer to sending a code (phone null) or to checking it (the phone that was verified).
 */
class VerifyCallback implements ResultCallback {
	final VerifyActivity activity;
	private final String phone;

	VerifyCallback(VerifyActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(int statusCode, Object obj) {
		if (phone == null) {
			AppUtils.showToast(activity, R.string.toast_sent_verify_code);
		} else {
			// Only the check step opened a progress dialog, so only it dismisses one.
			activity.progressDialog.dismiss();
			activity.onVerified(phone);
		}
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		if (phone == null) {
			// A send failure is shown as a toast because no field is tied to it.
			AppUtils.showToast(errorMsg);
		} else {
			activity.progressDialog.dismiss();
			activity.codeEdit.setError(errorMsg);
			activity.codeEdit.requestFocus();
		}
	}
}
