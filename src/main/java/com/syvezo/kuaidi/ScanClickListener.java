/*
 * Opens the scan screen for a result, so the scanned text returns through the query activity's
 * onActivityResult.
 */
package com.syvezo.kuaidi;

import android.content.Intent;
import android.view.View;

class ScanClickListener implements View.OnClickListener {
	final KuaidiQueryActivity activity;

	ScanClickListener(KuaidiQueryActivity kuaidiQueryActivity) {
		activity = kuaidiQueryActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, KuaidiScanActivity.class);
		// The receiving side ignores request code 0.
		activity.startActivityForResult(intent, 0);
	}
}
