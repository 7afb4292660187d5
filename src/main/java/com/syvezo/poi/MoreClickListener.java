/*
 * Forwards each click on the attached view to the owning activity's loadMore call.
 */
package com.syvezo.poi;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final PoiSearchNearbyActivity activity;

	MoreClickListener(PoiSearchNearbyActivity poiSearchNearbyActivity) {
		activity = poiSearchNearbyActivity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMore();
	}
}
