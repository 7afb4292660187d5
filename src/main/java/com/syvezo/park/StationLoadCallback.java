/*
 * Handles a station query result. It dismisses the progress dialog if one was shown and ends the
 * pull-to-refresh animation. It then parses the JSON response and appends the stations to the
 * activity's list. A toast is shown when nothing came back or the request failed.
 */
package com.syvezo.park;

import android.app.ProgressDialog;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.JsonUtils;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.park.model.ParkStationList;

class StationLoadCallback implements ResultCallback {
	final ParkActivity activity;
	private final ProgressDialog dialog;

	StationLoadCallback(ParkActivity parkActivity, ProgressDialog progressDialog) {
		activity = parkActivity;
		dialog = progressDialog;
	}

	@Override
	public void onSuccess(int statusCode, Object response) {
		if (dialog != null) {
			dialog.dismiss();
		}

		activity.refreshList.onRefreshComplete();

		// The response is cast to String, so it must arrive as raw JSON text. A null or empty list
		// shows the no-data toast, but the adapter is still notified.
		ParkStationList stationList = JsonUtils.fromJson((String) response, ParkStationList.class);
		if (stationList != null && stationList.getList() != null && stationList.getList().size() > 0) {
			// Results are appended, so reloads must clear the list beforehand.
			activity.stations.addAll(stationList.getList());
		} else {
			AppUtils.showToast("暂无数据...");
		}

		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, String responseMsg) {
		// On failure, the list is left unchanged and the adapter is not notified.
		AppUtils.showToast("网络加载异常...");

		if (dialog != null) {
			dialog.dismiss();
		}

		activity.refreshList.onRefreshComplete();
	}
}
