/*
 * Driving directions form: onCreate wires the back, swap and search buttons to this one click
 * handler. Swap exchanges the two fields' text. Search trims both entries and shows a toast for
 * the first empty one; otherwise it builds a directions URL with origin, destination, driving
 * mode, the current city name from AppContext as region and HTML output, then opens it with a view
 * intent.
 */
package com.syvezo.poi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;

/**
 * 驾车导航: the user enters a start and an end, and the driving directions between them open in
 * the map app (a plain view intent).
 */
public class DrivingNaviActivity extends Activity implements View.OnClickListener {
	private static final String DIRECTION_URL = "http://api.map.baidu.com/direction";

	private EditText startView;
	private EditText endView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driving_navi);

		startView = (EditText) findViewById(R.id.driving_navi_start);
		endView = (EditText) findViewById(R.id.driving_navi_end);
		findViewById(R.id.driving_navi_back_btn).setOnClickListener(this);
		findViewById(R.id.driving_navi_switch_btn).setOnClickListener(this);
		findViewById(R.id.driving_navi_search_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.driving_navi_back_btn) {
			finish();
		} else if (id == R.id.driving_navi_switch_btn) {
			// Copied to a String first because setText below overwrites the text that startView's
			// Editable holds.
			String start = startView.getText().toString();
			startView.setText(endView.getText());
			endView.setText(start);
		} else if (id == R.id.driving_navi_search_btn) {
			// Trimmed, so entries of only spaces count as empty.
			String start = startView.getText().toString().trim();
			String end = endView.getText().toString().trim();
			if (TextUtils.isEmpty(start)) {
				AppUtils.showToast(this, R.string.toast_driving_navi_start_empty);
			} else if (TextUtils.isEmpty(end)) {
				AppUtils.showToast(this, R.string.toast_driving_navi_end_empty);
			} else {
				// appendQueryParameter percent-encodes each value, e.g. a start of A B becomes
				// origin=A%20B.
				Uri uri = Uri.parse(DIRECTION_URL).buildUpon()
						.appendQueryParameter("origin", start)
						.appendQueryParameter("destination", end)
						.appendQueryParameter("mode", "driving")
						.appendQueryParameter("region", AppContext.getInstance().getCityName())
						.appendQueryParameter("output", "html")
						.build();
				// The app that handles the intent depends on the device; with none, startActivity
				// throws ActivityNotFoundException.
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		}
	}
}
