/*
 * Lists parking stations in a pull-to-refresh list. loadStations asks the shared station cache to
 * run a query. The callback appends the results to the stations list and notifies the adapter,
 * which reads that same list. A refresh clears the list first. The map button copies the current
 * list into the cache for the map screen to read. Resume and pause are reported to analytics.
 */
package com.syvezo.park;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvezo.park.data.ParkStationCache;
import com.syvezo.park.model.ParkStationList;
import com.umeng.analytics.MobclickAgent;

import insigma.waybook.shaoxing.R;

import java.util.ArrayList;
import java.util.List;

public class ParkActivity extends Activity {
	private ParkStationCache stationCache;
	PullToRefreshListView refreshList;
	/**
	 * The adapter is created in a field initializer, before onCreate. This works because it only
	 * reads the stations list when the ListView asks for rows.
	 */
	BaseAdapter adapter = new StationAdapter(this);
	List<ParkStationList.ParkStation> stations = new ArrayList<ParkStationList.ParkStation>();

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park);

		stationCache = ParkStationCache.getInstance();

		refreshList = (PullToRefreshListView) findViewById(R.id.park_station_list);
		refreshList.setOnRefreshListener(new RefreshListener(this));
		listView = refreshList.getRefreshableView();
		listView.setAdapter(adapter);

		// The first load shows a blocking progress dialog. No clear is needed because the list
		// starts empty.
		loadStations(true);
	}

	protected void loadStations(boolean show) {
		ProgressDialog dialog = null;
		// When show is false, no dialog is created and the callback receives null, which it checks
		// before dismissing.
		if (show) {
			dialog = ProgressDialog.show(this, null, getString(R.string.park_progress_querying), false, false);
		}

		stationCache.queryStations(new StationLoadCallback(this, dialog));
	}

	public void goParkMap(View v) {
		// The stations must be cached before the map screen starts, because that screen copies the
		// cached list in its onCreate.
		stationCache.setStations(stations);
		Intent intent = new Intent(this, ParkMapActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	public void back(View view) {
		onBackPressed();
	}

}
