/*
 * Dialog button handler that immediately phones the taxi number stored in the string resources. It
 * uses ACTION_CALL, which dials directly instead of opening the dialer first.
 */
package com.syvezo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import insigma.waybook.shaoxing.R;

/**
 * “叫车”电话呼叫监听器。
 */
class TaxiCallClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	TaxiCallClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.getString(R.string.taxi_call_number))));
	}
}
