/*
 * Train query screen built on PickerQueryActivity: the constructor supplies the station picker,
 * the extra it returns and the toasts for a missing start or end station, and onCreate supplies
 * the layout's two place fields and search button.
 */
package com.syvezo.train;

import android.os.Bundle;

import com.syvezo.common.activity.PickerQueryActivity;

/**
 * 火车查询：出发、到达车站由 TrainStationInputActivity 选择。
 */
public class TrainActivity extends PickerQueryActivity {
	public TrainActivity() {
		super(TrainStationInputActivity.class, TrainStationInputActivity.EXTRA_STATION, R.string.toast_train_start_empty,
				R.string.toast_train_end_empty);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train, R.id.train_org_place, R.id.train_dest_place, R.id.train_search_btn);
	}
}
