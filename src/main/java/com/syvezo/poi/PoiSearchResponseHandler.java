/*
 * Handles the text reply to one nearby-POI page request. It parses the reply as a PoiResponse,
 * appends the results to the activity's shared list, advances pageIndex and decides whether the
 * load-more footer stays shown. On success a given progress dialog is cancelled. On failure the
 * dialog is cancelled only for the first page, while later pages restore the footer text.
 */
package com.syvezo.poi;

import android.app.ProgressDialog;
import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.JsonUtils;

import org.apache.http.Header;

class PoiSearchResponseHandler extends TextHttpResponseHandler {
	final PoiSearchNearbyActivity activity;
	private final ProgressDialog progressDialog;

	PoiSearchResponseHandler(PoiSearchNearbyActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		activity.moreText.setVisibility(View.VISIBLE);
		activity.moreProgress.setVisibility(View.GONE);
		PoiResponse poiResponse = JsonUtils.fromJson(response, PoiResponse.class);
		// A null parse result is silently ignored, leaving the list and page unchanged.
		if (poiResponse != null) {
			if (poiResponse.status != 0) {
				AppUtils.showToast(poiResponse.message);
			} else {
				activity.poiList.addAll(poiResponse.results);
				activity.pageIndex = activity.pageIndex + 1;
				// With 20 results held and a total of 45 the footer stays; at 45 it hides.
				if (activity.poiList.size() < poiResponse.total) {
					activity.showMoreFooter();
				} else {
					activity.hideMoreFooter();
				}
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		if (activity.pageIndex > 0) {
			activity.moreText.setVisibility(View.VISIBLE);
			activity.moreProgress.setVisibility(View.GONE);
		} else if (progressDialog != null) {
			progressDialog.cancel();
		}
		AppUtils.showToast(R.string.toast_get_poi_result_fail);
	}
}
