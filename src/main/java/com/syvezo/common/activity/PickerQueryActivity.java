/*
 * Base for query screens that have a start field and an end field. A subclass passes in the picker
 * activity, the extra key the picker answers with and two toast resources, then calls the
 * four-argument setContentView. Tapping a field opens the picker for a result. onActivityResult
 * writes the returned string into that field, and query checks that neither field is empty.
 */
package com.syvezo.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvezo.common.utils.AppUtils;

/**
 * A query screen whose start and end fields are filled by a picker screen, which returns its choice
 * in an extra; the search refuses an empty field.
 */
public abstract class PickerQueryActivity extends Activity {
	/**
	 * These request codes tie a picker's answer to the field that opened the picker.
	 */
	private static final int REQUEST_START = 1;
	private static final int REQUEST_END = 2;

	private final Class<? extends Activity> pickerClass;
	private final String pickerExtra;
	private final int startEmptyToast;
	private final int endEmptyToast;
	private TextView startText;
	private TextView endText;

	/**
	 * pickerExtra is read back as a string extra. The two toast ids are string resources shown
	 * when the start field or the end field is empty.
	 */
	protected PickerQueryActivity(Class<? extends Activity> pickerClass, String pickerExtra, int startEmptyToast,
			int endEmptyToast) {
		this.pickerClass = pickerClass;
		this.pickerExtra = pickerExtra;
		this.startEmptyToast = startEmptyToast;
		this.endEmptyToast = endEmptyToast;
	}

	/** Shows the layout and wires its start and end fields and its search button. */
	protected void setContentView(int layoutRes, int startId, int endId, int searchId) {
		// The plain setContentView runs first, since the views below are looked up in that layout.
		setContentView(layoutRes);
		startText = (TextView) findViewById(startId);
		endText = (TextView) findViewById(endId);
		startText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields open the same picker class; only the request code tells their
				// answers apart.
				startActivityForResult(new Intent(PickerQueryActivity.this, pickerClass), REQUEST_START);
			}
		});
		endText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(PickerQueryActivity.this, pickerClass), REQUEST_END);
			}
		});
		findViewById(searchId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				query();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the field text unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		String choice = data.getStringExtra(pickerExtra);
		if (requestCode == REQUEST_START) {
			startText.setText(choice);
		} else if (requestCode == REQUEST_END) {
			endText.setText(choice);
		}
	}

	/** Refuses empty fields. */
	private void query() {
		// The start field is checked first, so with both fields empty only the start toast
		// appears.
		if (TextUtils.isEmpty(startText.getText())) {
			AppUtils.showToast(this, startEmptyToast);
		} else if (TextUtils.isEmpty(endText.getText())) {
			AppUtils.showToast(this, endEmptyToast);
		}
	}
}
