/*
 * On a pull-to-refresh, empties the activity's station list and reloads it with a progress dialog.
 */
package com.syvezo.park;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ParkActivity activity;

	RefreshListener(ParkActivity parkActivity) {
		activity = parkActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Clearing first matters because the load callback appends rather than replaces. Without
		// it, each refresh would duplicate every station.
		activity.stations.clear();
		activity.loadStations(true);
	}
}
