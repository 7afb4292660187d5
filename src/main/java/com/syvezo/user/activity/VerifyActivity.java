/*
 * Phone check screen in two steps: sendCode asks the server to text a code, and doVerify sends the
 * number with the entered code. Both first validate the number through getPhone, which marks the
 * field and returns null when the number is invalid. Each step passes a VerifyCallback; a null
 * phone marks the send step, which opens no progress dialog, while the check opens one that the
 * callback dismisses before calling onVerified.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.user.R;
import com.syvezo.user.utils.UserRepository;

/**
 * Verifies a phone number with a code that the server sends to it, and returns the number as the
 * "phone" extra of RESULT_OK.
 */
public class VerifyActivity extends Activity {

	EditText phoneEdit;
	EditText codeEdit;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		phoneEdit = (EditText) findViewById(R.id.regist_phone);
		codeEdit = (EditText) findViewById(R.id.regist_verify);
	}

	public void sendCode(View view) {
		String phone = getPhone();
		if (phone != null) {
			// The null phone tells VerifyCallback that this is the send step, so it shows a toast
			// instead of dismissing a progress dialog that was never opened.
			UserRepository.getInstance().sendVerifyCode(phone, new VerifyCallback(this, null));
		}
	}

	public void doVerify(View view) {
		String phone = getPhone();
		if (phone == null) {
			return;
		}
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			codeEdit.setError(getString(R.string.error_field_required));
			codeEdit.requestFocus();
		} else {
			progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_verifying_code), false, false);
			UserRepository.getInstance().verifyCode(phone, code, new VerifyCallback(this, phone));
		}
	}

	/** The phone number entered, or null after showing why it can't be used. */
	private String getPhone() {
		String phone = phoneEdit.getText().toString().trim();
		if (AppUtils.isValidPhone(phone)) {
			return phone;
		}
		phoneEdit.setError(getString(R.string.error_invalid_phone));
		phoneEdit.requestFocus();
		return null;
	}

	void onVerified(String phone) {
		// The verified number goes back under the "phone" extra with RESULT_OK, the form in which
		// the caller reads it.
		setResult(RESULT_OK, new Intent().putExtra("phone", phone));
		finish();
	}
}
