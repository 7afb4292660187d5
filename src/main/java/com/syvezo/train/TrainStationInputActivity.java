/*
 * Station picker: onCreate loads every name from the train station array into allStations once,
 * filter copies the matching ones into stationList and refreshes the adapter, and choiceAt maps a
 * tapped position back to a name. stationList is what the adapter shows, so positions always refer
 * to the current filtered list, not to allStations.
 */
package com.syvezo.train;

import android.os.Bundle;

import com.syvezo.common.activity.PickerInputActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车站选择：输入文字筛选车站（R.array.train_stations），选中的站名以 EXTRA_STATION 返回。
 */
public class TrainStationInputActivity extends PickerInputActivity {
	static final String EXTRA_STATION = "station";

	/** The stations shown in the list (read by TrainStationAdapter). */
	final List<TrainStation> stationList = new ArrayList<TrainStation>();
	private final List<TrainStation> allStations = new ArrayList<TrainStation>();
	private TrainStationAdapter adapter;

	public TrainStationInputActivity() {
		super(EXTRA_STATION);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (String name : getResources().getStringArray(insigma.waybook.shaoxing.R.array.train_stations)) {
			allStations.add(new TrainStation(name));
		}
		adapter = new TrainStationAdapter(this);
		setContentView(R.layout.search_input_layout, R.id.result_list, R.id.search_edit, adapter);
	}

	@Override
	protected String choiceAt(int position) {
		// The position indexes stationList, the filtered list, so the same position can name
		// different stations after the text changes.
		return stationList.get(position).getStationName();
	}

	/** Shows the stations whose names contain the text (all of them for no text). */
	@Override
	protected void filter(String text) {
		stationList.clear();
		for (TrainStation station : allStations) {
			// Case-sensitive substring match: an empty text keeps every station, and typing one
			// character keeps each name that contains it anywhere.
			if (station.getStationName().contains(text)) {
				stationList.add(station);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
