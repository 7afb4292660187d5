/*
 * Login screen: doLogin takes the tapped view, checks that both fields are filled, then shows a
 * non-cancelable progress dialog and hands the credentials to UserRepository with a
 * SignInCallback, which later reads progressDialog and passwordEdit back from this activity.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvezo.user.R;
import com.syvezo.user.utils.UserRepository;

public class LoginActivity extends Activity {

	EditText usernameEdit;
	EditText passwordEdit;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);
	}

	public void doLogin(View view) {
		// Old errors are cleared first so that only the problems of this attempt are shown.
		usernameEdit.setError(null);
		passwordEdit.setError(null);
		View focusView = null;
		String username = usernameEdit.getText().toString().trim();
		// The password is not trimmed, so spaces count as content, while the username is trimmed.
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(password)) {
			passwordEdit.setError(getString(R.string.error_field_required));
			focusView = passwordEdit;
		}
		// The username is checked after the password so that, when both are empty, focus ends on
		// the username field.
		if (TextUtils.isEmpty(username)) {
			usernameEdit.setError(getString(R.string.error_field_required));
			focusView = usernameEdit;
		}
		if (focusView != null) {
			focusView.requestFocus();
		} else {
			progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_signing_in), false, false);
			UserRepository.getInstance().login(username, password, new SignInCallback(this, username, password));
		}
	}
}
