package com.syvezo.train;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车站选择：输入文字筛选车站（R.array.train_stations），选中的站名以 EXTRA_STATION 返回。
 */
public class TrainStationInputActivity extends Activity {
	static final String EXTRA_STATION = "station";

	/** The stations shown in the list (read by TrainStationAdapter). */
	final List<TrainStation> stationList = new ArrayList<TrainStation>();
	private final List<TrainStation> allStations = new ArrayList<TrainStation>();
	private TrainStationAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_input_layout);

		for (String name : getResources().getStringArray(insigma.waybook.shaoxing.R.array.train_stations)) {
			allStations.add(new TrainStation(name));
		}

		adapter = new TrainStationAdapter(this);
		ListView listView = (ListView) findViewById(R.id.result_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra(EXTRA_STATION, stationList.get(position).getStationName()));
				finish();
			}
		});

		EditText input = (EditText) findViewById(R.id.search_edit);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filter(s.toString().trim());
			}
		});
		filter("");
	}

	/** Shows the stations whose names contain the text (all of them for no text). */
	private void filter(String text) {
		stationList.clear();
		for (TrainStation station : allStations) {
			if (station.getStationName().contains(text)) {
				stationList.add(station);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
