/*
 * Draws the stations of one bus line as map markers and, on request, live bus positions on top of
 * them, and reacts to taps on them. setStations replaces the station list and rebuilds the
 * markers, and showBuses rebuilds the station markers before adding one marker per bus, so both
 * rely on the stored station list. A tapped station opens a street view screen for the first
 * station whose name matches the marker's snippet. Other tapped items show their snippet in a
 * shared popup, which a tap on the bare map hides.
 */
package com.syvezo.bus.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.bus.R;
import com.syvezo.bus.model.BusInfo;
import com.syvezo.bus.model.BusStation;
import com.syvezo.common.activity.StreetViewActivity;
import com.syvezo.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BusMapOverlay extends ItemizedOverlay<OverlayItem> {

	/**
	 * Indexes into stations of the boarding and alighting stops; these take precedence over the
	 * start and end markers.
	 */
	private int onIndex;
	private int offIndex;

	private PopupOverlay popup = null;
	private View popView = null;
	private TextView popLabel;

	private Context context;

	/**
	 * Own copy of the stations, kept so taps can look up coordinates by name and showBuses can
	 * redraw the station markers.
	 */
	private List<BusStation> stations = new ArrayList<BusStation>();
	private Drawable defaultMarker;
	private Drawable startMarker;
	private Drawable endMarker;
	private Drawable onBubbleMarker;
	private Drawable offBubbleMarker;

	public BusMapOverlay(Context context, MapView mapView, Drawable marker) {
		super(marker, mapView);

		this.context = context;

		Resources resources = context.getResources();
		defaultMarker = resources.getDrawable(R.drawable.pins);
		startMarker = resources.getDrawable(
				R.drawable.bustransfer_start);
		endMarker = resources.getDrawable(
				R.drawable.bustransfer_finish);
		onBubbleMarker = resources.getDrawable(
				R.drawable.bustransfer_on_bubble);
		offBubbleMarker = resources.getDrawable(
				R.drawable.bustransfer_off_bubble);

		popView = LayoutInflater.from(context).inflate(R.layout.popview, null);

		popLabel = (TextView) popView.findViewById(R.id.pop_label);

		// Tapping the popup itself only hides it.
		popup = new PopupOverlay(mapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				if (popup != null) {
					popup.hidePop();
				}
			}
		});
	}

	public void setStations(List<BusStation> stations, int onIndex, int offIndex) {
		this.stations.clear();
		// Clears every overlay item, bus markers included, before the new stations are drawn.
		removeAll();
		if (stations != null) {
			this.stations.addAll(stations);
		}

		this.onIndex = onIndex;
		this.offIndex = offIndex;

		addStationMarkers();
	}

	private void addStationMarkers() {
		for (int i = 0; i < stations.size(); i++) {
			BusStation station = stations.get(i);
			// The map point takes integer microdegrees, so degrees are scaled by a million and
			// truncated; e.g. latitude 31.2304567 becomes 31230456.
			GeoPoint gp = new GeoPoint((int) (station.getLat() * 1E6),
					(int) (station.getLng() * 1E6));
			OverlayItem item = new OverlayItem(gp, "station",
					station.getStationName());
			// The order of checks settles clashes: if the boarding stop is also the first station,
			// it gets the on bubble, not the start marker.
			if (i == onIndex) {
				item.setMarker(onBubbleMarker);
			} else if (i == offIndex) {
				item.setMarker(offBubbleMarker);
			} else if (i == 0) {
				item.setMarker(startMarker);
			} else if (i == stations.size() - 1) {
				item.setMarker(endMarker);
			} else {
				item.setMarker(defaultMarker);
			}

			addItem(item);
		}
	}

	public void showBuses(List<BusInfo> buses) {
		// Old bus markers can only be dropped by clearing everything, which is why the station
		// markers are added again first.
		removeAll();
		addStationMarkers();
		for (BusInfo bus : buses) {
			GeoPoint gp = new GeoPoint((int) (bus.getLat() * 1E6),
					(int) (bus.getLng() * 1E6));
			OverlayItem item = new OverlayItem(gp, "bus", bus.getDisplayId());

			addItem(item);
		}
	}

	@Override
	public boolean onTap(int i) {
		OverlayItem item = getItem(i);
		// A bus tap is consumed without a popup when the static DISPLAY_BUSID field, read by name
		// with Boolean.TRUE passed as the default, is false.
		if ("bus".equalsIgnoreCase(item.getTitle())
				&& !(Boolean) AppUtils.getStaticFieldValue("com.syvezo.AppConfig",
						"DISPLAY_BUSID", Boolean.TRUE)) {
			return true;
		}
		if ("station".equalsIgnoreCase(item.getTitle())) {
			Intent intent = new Intent(context, StreetViewActivity.class);
			// Matches names ignoring case, so of two stations with the same name the first one
			// wins.
			for (int j = 0; j < stations.size(); j++) {
				BusStation station = stations.get(j);
				if (station.getStationName().compareToIgnoreCase(
						item.getSnippet()) == 0) {
					Bundle bundle = new Bundle();
					bundle.putDouble("longitude",
							station.getLng());
					bundle.putDouble("latitude",
							station.getLat());
					bundle.putString("title",
							station.getStationName());
					intent.putExtras(bundle);
					context.startActivity(intent);
					return true;
				}
			}
		}

		// Reached for bus taps when display is allowed, and for a station marker whose name
		// matches no stored station.
		popLabel.setText(item.getSnippet());

		popup.showPopup(popView, item.getPoint(), 5);

		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		if (popup != null) {
			popup.hidePop();
			// Returns false so the map still handles the tap itself.
			mapView.removeView(popView);
		}
		return false;
	}
}
