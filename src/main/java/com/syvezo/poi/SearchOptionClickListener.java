/*
 * Starts a fresh nearby search when an option is picked, mapping the clicked position to an id
 * from the given array.
 */
package com.syvezo.poi;

import android.view.View;
import android.widget.AdapterView;

import com.syvezo.common.utils.AppUtils;

class SearchOptionClickListener implements AdapterView.OnItemClickListener {
	final PoiSearchNearbyActivity activity;

	private final int ids[];

	SearchOptionClickListener(PoiSearchNearbyActivity poiSearchNearbyActivity, int ids[]) {
		activity = poiSearchNearbyActivity;
		this.ids = ids;
	}

	@Override
	public synchronized void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedId = ids[position];
		activity.location = activity.locationHelper.getLocation();
		// Without a location only a toast is shown, and the old results and page stay as they
		// were.
		if (activity.location == null) {
			AppUtils.showToast(R.string.toast_location_failed);
		} else {
			// Paging is reset and the shared list emptied before searching, so new results don't
			// append to old ones.
			activity.pageIndex = 0;
			activity.poiList.clear();
			activity.adapter.notifyDataSetChanged();
			activity.hideMoreFooter();
			activity.search(true);
		}
	}
}
