/*
 * Runs the bus screen in two states on one layout: the line list and, after a line is tapped, a
 * ViewPager holding the station-list and map fragments. showLine loads the line's stations into
 * shared fields that both fragments read through getActivity. selectStation updates the get-on and
 * get-off indexes and asks both fragments to redraw. Back while the pager is shown returns to the
 * line list instead of leaving.
 */
package com.syvezo.bus.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.syvezo.bus.R;
import com.syvezo.bus.activity.adapter.BusLineDetailPagerAdapter;
import com.syvezo.bus.model.BusLine;
import com.syvezo.bus.model.BusStation;
import com.syvezo.common.utils.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 公交: the lines that UpdateBusDataService keeps; a tapped line shows its detail pages, the list of
 * its stations (where the user picks the get-on and then the get-off station) and its map.
 */
public class BusActivity extends FragmentActivity {
	private TextView titleView;
	private ListView lineList;
	private ViewPager pager;
	private BusLineDetailPagerAdapter pagerAdapter;
	/**
	 * Both fragments are created once with the activity and reused for every line; the same pager
	 * adapter is detached and reattached.
	 */
	private BusStationListFragment stationListFragment = new BusStationListFragment();
	private BusLineMapFragment mapFragment = new BusLineMapFragment();

	/**
	 * Package-private state that the two fragments read directly. stations is null until a line
	 * has been shown, and -1 in onIndex or offIndex means no station is picked.
	 */
	BusLine line;
	List<BusStation> stations;
	int onIndex = -1;
	int offIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus);

		titleView = (TextView) findViewById(R.id.title);
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The click listener captures lines, so the tapped position maps straight to its line.
		final List<BusLine> lines = DatabaseHelper.getInstance().getRuntimeExceptionDao(BusLine.class).queryForAll();
		lineList = (ListView) findViewById(R.id.list);
		lineList.setAdapter(new ArrayAdapter<BusLine>(this, android.R.layout.simple_list_item_1, lines));
		lineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showLine(lines.get(position));
			}
		});

		ArrayList<Fragment> items = new ArrayList<Fragment>();
		items.add(stationListFragment);
		items.add(mapFragment);
		pagerAdapter = new BusLineDetailPagerAdapter(getSupportFragmentManager(), items);
		pager = (ViewPager) findViewById(R.id.bus_line_pager);
	}

	void showLine(BusLine line) {
		RuntimeExceptionDao<BusStation, Integer> dao = DatabaseHelper.getInstance().getRuntimeExceptionDao(BusStation.class);
		try {
			// Stations are ordered by seq, and the fragments show and index them in that order. A
			// query failure is rethrown unchecked.
			stations = dao.queryBuilder().orderBy("seq", true).where().eq("lineId", line.getLineId()).query();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		this.line = line;
		// Picks are reset because the old indexes refer to the previous line's stations.
		onIndex = -1;
		offIndex = -1;

		titleView.setText(line.getLineName());
		lineList.setVisibility(View.GONE);
		pager.setVisibility(View.VISIBLE);
		// The adapter is attached only after the fields above are set, since the fragments read
		// line, stations and the indexes when they build their views.
		pager.setAdapter(pagerAdapter);
	}

	/**
	 * The first pick is the get-on station, a later station picked next the get-off station; a pick
	 * after both starts over.
	 */
	void selectStation(int index) {
		// Say the get-on is 3 and no get-off is set: picking 5 makes 5 the get-off. Picking 2 or 3
		// instead, or picking anything once both are set, makes that station the new get-on and
		// clears the get-off.
		if (onIndex >= 0 && offIndex < 0 && index > onIndex) {
			offIndex = index;
		} else {
			onIndex = index;
			offIndex = -1;
		}
		// Both pages are asked to redraw; each returns early if its view isn't built.
		stationListFragment.showStations();
		mapFragment.showLine();
	}

	@Override
	public void onBackPressed() {
		if (pager.getVisibility() == View.VISIBLE) {
			pager.setAdapter(null);
			pager.setVisibility(View.GONE);
			lineList.setVisibility(View.VISIBLE);
			titleView.setText(R.string.bus);
		} else {
			super.onBackPressed();
		}
	}
}
