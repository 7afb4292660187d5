/*
 * Draws the current line on a map. Each showLine replaces the previous BusMapOverlay with one
 * built from the activity's stations and picks, and centres the map on the first station. It then
 * fetches the line's buses from the bus host and hands them to that overlay. It reads
 * BusActivity's shared fields, so it works only inside that activity. mapView is set only between
 * onCreateView and onDestroyView, and showLine does nothing outside that window.
 */
package com.syvezo.bus.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.gson.reflect.TypeToken;
import com.syvezo.bus.R;
import com.syvezo.bus.model.BusInfo;
import com.syvezo.bus.model.BusStation;
import com.syvezo.bus.views.BusMapOverlay;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.CommonConstants;

import java.util.List;

/**
 * The second detail page of a line: its map with the stations and the line's buses, which are
 * fetched from the server each time the page is built.
 */
public class BusLineMapFragment extends Fragment {
	private static final String BUSES_PATH = "bus/line/%d/buses";

	private MapView mapView;
	private BusMapOverlay overlay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mapView = (MapView) inflater.inflate(R.layout.bus_line_map, container, false);
		mapView.getController().setZoom(14);
		showLine();
		return mapView;
	}

	void showLine() {
		if (mapView == null) {
			return;
		}
		BusActivity activity = (BusActivity) getActivity();
		// The old overlay is removed so that repeated picks don't stack overlays on the map.
		if (overlay != null) {
			mapView.getOverlays().remove(overlay);
		}
		overlay = new BusMapOverlay(activity, mapView, getResources().getDrawable(R.drawable.marker));
		overlay.setStations(activity.stations, activity.onIndex, activity.offIndex);
		mapView.getOverlays().add(overlay);
		if (!activity.stations.isEmpty()) {
			BusStation first = activity.stations.get(0);
			// GeoPoint takes integer microdegrees, so a latitude of 30.0 becomes 30000000.
			mapView.getController().setCenter(new GeoPoint((int) (first.getLat() * 1E6), (int) (first.getLng() * 1E6)));
		}
		mapView.refresh();

		// The reply goes to the overlay that was current when the request was made, even if a
		// later showLine has replaced it.
		final BusMapOverlay target = overlay;
		String url = RestClient.buildUrl(AppContext.getInstance().getHost(CommonConstants.ServiceType.BUS, 0),
				String.format(BUSES_PATH, activity.line.getLineId()));
		RestClient.get(url, new RestResponseHandler(new TypeToken<List<BusInfo>>() {
		}.getType()) {
			@Override
			@SuppressWarnings("unchecked")
			public void handleResult(Object result) {
				target.showBuses((List<BusInfo>) result);
				// The view may have been destroyed while the request was in flight, so refresh
				// runs only when it still exists.
				if (mapView != null) {
					mapView.refresh();
				}
			}

			@Override
			public void handleError(Throwable throwable, String errorMessage) {
				AppUtils.showToast(errorMessage);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The map view is passed resume and pause so that it follows the fragment's lifecycle.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		mapView.destroy();
		mapView = null;
		super.onDestroyView();
	}
}
