package com.syvezo.user.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.syvezo.activity.MainActivity;
import com.syvezo.common.utils.AppSettings;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.user.R;

/**
 * Keeps the credentials for the automatic login of the next start and opens the home screen; a
 * refusal from the server is shown on the password field, a failed request as a toast.
 */
class SignInCallback implements ResultCallback {
	final LoginActivity activity;
	private final String username;
	private final String password;

	SignInCallback(LoginActivity activity, String username, String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSuccess(int statusCode, Object obj) {
		activity.progressDialog.dismiss();
		AppSettings settings = AppSettings.getInstance();
		settings.setUsername(username);
		settings.setPassword(password);
		settings.setAutoLogin(true);
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		activity.progressDialog.dismiss();
		if (statusCode == 0) {
			AppUtils.showToast(errorMsg);
		} else {
			activity.passwordEdit.setError(TextUtils.isEmpty(errorMsg)
					? activity.getString(R.string.error_incorrect_password) : errorMsg);
			activity.passwordEdit.requestFocus();
		}
	}
}
