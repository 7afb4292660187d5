package com.syvezo.train;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvezo.common.utils.AppUtils;

/**
 * 火车查询：出发、到达车站由 TrainStationInputActivity 选择。
 */
public class TrainActivity extends Activity {
	private static final int REQUEST_START = 1;
	private static final int REQUEST_END = 2;

	private TextView startText;
	private TextView endText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train);

		startText = (TextView) findViewById(R.id.train_org_place);
		endText = (TextView) findViewById(R.id.train_dest_place);
		startText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(TrainActivity.this, TrainStationInputActivity.class), REQUEST_START);
			}
		});
		endText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(TrainActivity.this, TrainStationInputActivity.class), REQUEST_END);
			}
		});
		findViewById(R.id.train_search_btn).setOnClickListener(new View.OnClickListener() {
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
		String station = data.getStringExtra(TrainStationInputActivity.EXTRA_STATION);
		if (requestCode == REQUEST_START) {
			startText.setText(station);
		} else if (requestCode == REQUEST_END) {
			endText.setText(station);
		}
	}

	/** Refuses empty fields. */
	private void query() {
		if (TextUtils.isEmpty(startText.getText())) {
			AppUtils.showToast(this, R.string.toast_train_start_empty);
		} else if (TextUtils.isEmpty(endText.getText())) {
			AppUtils.showToast(this, R.string.toast_train_end_empty);
		}
	}
}
