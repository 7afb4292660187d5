/*
 * Lists every stored bicycle station as one line of text built from its name and address; the back
 * button closes the screen.
 */
package com.syvezo.bicycle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.common.utils.DatabaseHelper;

import insigma.waybook.shaoxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自行车: the bicycle stations that UpdateBicycleDataService keeps.
 */
public class BicycleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bicycle);

		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		List<String> items = new ArrayList<String>();
		// The table is read on the main thread while the screen is created. The list shows
		// whatever the last update stored and is empty if nothing has been stored.
		for (BicycleStation station : DatabaseHelper.getInstance().getRuntimeExceptionDao(BicycleStation.class).queryForAll()) {
			// bicycle_station_item is a format string that receives the name, then the address.
			items.add(getString(R.string.bicycle_station_item, station.getName(), station.getAddress()));
		}
		((ListView) findViewById(R.id.list)).setAdapter(
				new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}
}
