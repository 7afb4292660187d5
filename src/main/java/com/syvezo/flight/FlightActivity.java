package com.syvezo.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvezo.common.utils.AppUtils;

/**
 * 航班查询：出发、到达城市由 FlightCityInputActivity 选择。
 */
public class FlightActivity extends Activity {
	private static final int REQUEST_START = 1;
	private static final int REQUEST_END = 2;

	private TextView startText;
	private TextView endText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight);

		startText = (TextView) findViewById(R.id.flight_org_place);
		endText = (TextView) findViewById(R.id.flight_dest_place);
		startText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(FlightActivity.this, FlightCityInputActivity.class), REQUEST_START);
			}
		});
		endText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(FlightActivity.this, FlightCityInputActivity.class), REQUEST_END);
			}
		});
		findViewById(R.id.flight_search_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				query();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		String city = data.getStringExtra(FlightCityInputActivity.EXTRA_CITY);
		if (requestCode == REQUEST_START) {
			startText.setText(city);
		} else if (requestCode == REQUEST_END) {
			endText.setText(city);
		}
	}

	/** Refuses empty fields. */
	private void query() {
		if (TextUtils.isEmpty(startText.getText())) {
			AppUtils.showToast(this, R.string.toast_flight_start_empty);
		} else if (TextUtils.isEmpty(endText.getText())) {
			AppUtils.showToast(this, R.string.toast_flight_end_empty);
		}
	}
}
