package com.syvezo.user.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvezo.common.utils.AppSettings;
import com.syvezo.user.R;
import com.syvezo.user.utils.UserRepository;

/**
 * The user page: the signed-in user, the way to the account details and the logout, which ends
 * this page with RESULT_OK so that the home screen gives way to the login screen.
 */
public class UserActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TextView usernameView = (TextView) findViewById(R.id.username);
		usernameView.setText(UserRepository.getInstance().getUser().getUserName());
	}

	public void openAccount(View view) {
		startActivity(new Intent(this, UserAccountActivity.class));
	}

	public void doLogout(View view) {
		new AlertDialog.Builder(this).setTitle(R.string.alert).setMessage(R.string.alert_logout)
				.setPositiveButton(R.string.confirm, new LogoutClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}

	void logout() {
		UserRepository.getInstance().logout();
		AppSettings.getInstance().setAutoLogin(false);
		setResult(RESULT_OK);
		finish();
	}

	public void back(View view) {
		onBackPressed();
	}
}
