/*
 * Callback that closes the main screen's progress dialog when a request finishes. On failure it
 * first shows the error text as a toast, then closes the dialog.
 */
package com.syvezo.activity;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

/**
 * 关闭进度窗口。
 */
class DismissDialogCallback implements ResultCallback {
	final MainActivity activity;

	DismissDialogCallback(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int resultCode, final Object result) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(int resultCode, String error) {
		AppUtils.showToast(error);
		activity.progressDialog.dismiss();
	}
}
