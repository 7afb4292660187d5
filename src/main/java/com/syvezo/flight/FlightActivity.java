/*
 * Flight query screen built on PickerQueryActivity: the constructor gives it the picker activity,
 * the extra key that carries the chosen city and the toasts for a missing start or end; onCreate
 * supplies the layout and the ids of the two place fields and the search button.
 */
package com.syvezo.flight;

import android.os.Bundle;

import com.syvezo.common.activity.PickerQueryActivity;

/**
 * 航班查询：出发、到达城市由 FlightCityInputActivity 选择。
 */
public class FlightActivity extends PickerQueryActivity {
	public FlightActivity() {
		super(FlightCityInputActivity.class, FlightCityInputActivity.EXTRA_CITY, R.string.toast_flight_start_empty,
				R.string.toast_flight_end_empty);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight, R.id.flight_org_place, R.id.flight_dest_place, R.id.flight_search_btn);
	}
}
