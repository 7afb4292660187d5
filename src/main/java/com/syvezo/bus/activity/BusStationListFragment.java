/*
 * Shows the current line's stations as a plain list built in code, marking the picked get-on and
 * get-off stations through format strings. Each tap's position goes to BusActivity.selectStation.
 * List positions equal indexes into the activity's stations list, so the picks and the display
 * agree.
 */
package com.syvezo.bus.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvezo.bus.R;
import com.syvezo.bus.model.BusStation;

import java.util.ArrayList;
import java.util.List;

/**
 * The first detail page of a line: its stations in order, the picked get-on and get-off stations
 * marked; a tap picks a station.
 */
public class BusStationListFragment extends Fragment implements AdapterView.OnItemClickListener {
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		listView.setOnItemClickListener(this);
		showStations();
		return listView;
	}

	void showStations() {
		// Before onCreateView or after onDestroyView there is no list to fill, so calls from the
		// activity are ignored.
		if (listView == null) {
			return;
		}
		BusActivity activity = (BusActivity) getActivity();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < activity.stations.size(); i++) {
			String name = activity.stations.get(i).getStationName();
			// onIndex is tested first. The two indexes can't be equal, because selectStation sets
			// the get-off only to a station after the get-on.
			if (i == activity.onIndex) {
				name = getString(R.string.bus_station_on, name);
			} else if (i == activity.offIndex) {
				name = getString(R.string.bus_station_off, name);
			}
			names.add(name);
		}
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((BusActivity) getActivity()).selectStation(position);
	}

	@Override
	public void onDestroyView() {
		listView = null;
		super.onDestroyView();
	}
}
