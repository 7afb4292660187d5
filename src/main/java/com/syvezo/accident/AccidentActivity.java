/*
 * Shows the accident screen's layout and closes the screen when its back button is tapped.
 */
package com.syvezo.accident;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import insigma.waybook.shaoxing.R;

/**
 * 事故快处: the screen that the accident tile opens.
 */
public class AccidentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accident);

		// The back button only finishes the activity; no result is set for the caller.
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
