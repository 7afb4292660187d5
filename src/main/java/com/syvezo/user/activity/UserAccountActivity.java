/*
 * Shows the stored user's name, email and cellphone and lets the user edit and save them.
 * doConfirm validates both fields and skips the request when nothing changed. Otherwise it sends a
 * new UserInfo carrying only the id, email and phone through the repository, under a modal
 * progress dialog. Outside city code 460200 the phone field can't be typed into: a click goes to
 * PhoneClickListener, and a RESULT_OK result with a phone extra starts taxi-user authorisation.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.user.R;
import com.syvezo.user.model.UserInfo;
import com.syvezo.user.utils.UserRepository;

public class UserAccountActivity extends Activity {

	private UserRepository userManager;
	private UserInfo userInfo;
	private EditText emailEdit;
	EditText phoneEdit;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_account);
		userManager = UserRepository.getInstance();
		userInfo = userManager.getUser();
		TextView usernameView = (TextView) findViewById(R.id.username);
		usernameView.setText(userInfo.getUserName());
		emailEdit = (EditText) findViewById(R.id.email);
		emailEdit.setText(userInfo.getEmail());
		phoneEdit = (EditText) findViewById(R.id.phone);
		phoneEdit.setText(userInfo.getCellphone());
		if (AppContext.getInstance().getCityCode().intValue() != 460200) {
			phoneEdit.setInputType(InputType.TYPE_NULL);
			phoneEdit.setFocusable(false);
			phoneEdit.setOnClickListener(new PhoneClickListener(this));
		}
	}

	public void doConfirm(View view) {
		emailEdit.setError(null);
		phoneEdit.setError(null);
		View focusView = null;
		boolean cancel = false;
		String email = emailEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		// Empty fields pass validation, and an email only needs to contain an @ character.
		if (!TextUtils.isEmpty(email) && !email.contains("@")) {
			emailEdit.setError(getString(R.string.error_invalid_email));
			focusView = emailEdit;
			cancel = true;
		}
		if (!TextUtils.isEmpty(phone) && !AppUtils.isValidPhone(phone)) {
			phoneEdit.setError(getString(R.string.error_invalid_phone));
			focusView = phoneEdit;
			cancel = true;
		}
		// When both fields fail, focus goes to the phone field because it was checked last.
		if (cancel) {
			focusView.requestFocus();
		} else if (email.equals(userInfo.getEmail()) && phone.equals(userInfo.getCellphone())) {
			AppUtils.showToast(R.string.toast_user_info_not_change);
		} else {
			UserInfo user = new UserInfo();
			user.setId(userInfo.getId());
			user.setEmail(email);
			user.setCellphone(phone);
			progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_storing_user_info), false,
					false);
			userManager.updateUserInfo(user, new UpdateUserInfoCallback(this));
		}
	}

	private void authTaxiUser(String phone) {
		// The dialog is modal and can't be cancelled; TaxiAuthCallback also receives the phone.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_authing_taxi_user), false, false);
		userManager.authTaxiUser(phone, new TaxiAuthCallback(this, phone));
	}

	public void back(View view) {
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted here; only the result code is checked.
		if (resultCode == RESULT_OK) {
			String phone = data.getStringExtra("phone");
			authTaxiUser(phone);
		}
	}
}
