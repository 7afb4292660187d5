/*
 * Baidu map screen showing the user's location, parking stations copied from the shared cache, and
 * a walking route. LocationReceiver writes each fix into the shared LocationData and redraws the
 * my-location overlay. Tapping a station marker fills and shows a reused popup. It then requests a
 * walking route from originPoint, or else from the last known fix. The result arrives in
 * onWalkingRouteResult, which swaps out any earlier route overlay. MapView lifecycle calls are
 * forwarded, and the location listener is removed in onDestroy.
 */
package com.syvezo.park;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.common.utils.GeocodeService;
import com.syvezo.common.utils.LocationService;
import com.syvezo.park.data.ParkStationCache;
import com.syvezo.park.model.ParkStationList;

import insigma.waybook.shaoxing.R;

import java.util.ArrayList;
import java.util.List;

public class ParkMapActivity extends Activity implements MKMapTouchListener, GeocodeService.SearchCallback {
	private MapView mapView;
	private MapController mapController;
	private LocationService locationService;
	private LocationData locationData;

	private MyLocationOverlay myLocationOverlay;
	private PinOverlay pinOverlay;
	private GraphicsOverlay graphicsOverlay;
	private StationOverlay stationOverlay;

	private GeocodeService searchHelper;
	private RouteOverlay routeOverlay;
	/**
	 * A local copy filled from the cache once in onCreate. StationOverlay builds its markers from
	 * it.
	 */
	private List<ParkStationList.ParkStation> stations = new ArrayList<ParkStationList.ParkStation>();
	private LocationReceiver locationListener = new LocationReceiver();

	/**
	 * When this is null, route planning falls back to the location service's current fix.
	 */
	private GeoPoint originPoint;

	private PopupOverlay popupOverlay = null;
	private ParkStationCache stationCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park_map);

		stationCache = ParkStationCache.getInstance();
		// 获取MapView
		mapView = (MapView) findViewById(R.id.park_map_view);
		// 设置聚焦、缩放级别
		mapController = mapView.getController();
		mapController.enableClick(true);
		mapController.setZoom(17);
		mapView.regMapTouchListner(this);

		// 获取定位服务
		locationService = LocationService.getInstance();
		// Paired with the unregister call in onDestroy.
		locationService.registerLocationListener(locationListener); // 注册监听函数
		// 初始化位置数据
		locationData = new LocationData();
		if (locationService.getLocation() != null) {
			BDLocation loc = locationService.getLocation();
			locationData.latitude = loc.getLatitude();
			locationData.longitude = loc.getLongitude();
			locationData.accuracy = loc.getRadius();
			locationData.direction = loc.getDerect();
			// GeoPoint takes integer microdegrees, so degrees are multiplied by 1e6 and truncated.
			// For example, 30.0001234 becomes 30000123.
			mapController.setCenter(new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6)));
		}
		// 创建当前位置Overlay
		myLocationOverlay = new MyLocationOverlay(mapView);
		// 设置定位数据
		myLocationOverlay.setData(locationData);
		// 添加定位图层
		mapView.getOverlays().add(myLocationOverlay);
		// 启用指南针
		myLocationOverlay.enableCompass();

		Drawable marker = getResources().getDrawable(com.syvezo.poi.R.drawable.pins);
		pinOverlay = new PinOverlay(marker);
		mapView.getOverlays().add(pinOverlay);

		graphicsOverlay = new GraphicsOverlay(mapView);
		mapView.getOverlays().add(graphicsOverlay);

		// 停车点覆盖物
		Drawable stationMarker = getResources().getDrawable(com.syvezo.bus.R.drawable.marker);
		stationOverlay = new StationOverlay(stationMarker);
		mapView.getOverlays().add(stationOverlay);
		// Only a non-empty cache replaces the local list. With an empty cache, the map shows no
		// station markers.
		if (stationCache.getStations().size() > 0) {
			stations.clear();
			stations.addAll(stationCache.getStations());
			stationOverlay.refreshStations();
		}

		// 刷新图层
		mapView.refresh();

		// 地理编码
		searchHelper = GeocodeService.getInstance();
		searchHelper.setSearchCallback(this);

		// The popup view is inflated once and reused for every tap. onTap only rewrites its two
		// text fields and its tag.
		popView = super.getLayoutInflater().inflate(R.layout.bicycle_overlay_pop, null);
		titleView = (TextView) popView.findViewById(R.id.bicycle_map_pop_title);
		snippetView = (TextView) popView.findViewById(R.id.bicycle_map_pop_text);
		popupOverlay = new PopupOverlay(mapView, new PopupListener(this));
	}

	private View popView;
	private TextView titleView;
	private TextView snippetView;

	public void back(View view) {
		onBackPressed();
	}

	/**
	 * Starts from originPoint if it is set, otherwise from the service's current fix converted to
	 * microdegrees. With neither, it returns without requesting a route. The answer arrives later
	 * in onWalkingRouteResult.
	 */
	private void planWalkingRoute(GeoPoint endPoint) {

		MKPlanNode startNode = new MKPlanNode();
		if (originPoint != null) {
			startNode.pt = originPoint;
		} else {
			if (locationService.getLocation() != null) {
				BDLocation loc = locationService.getLocation();
				startNode.pt = new GeoPoint((int) (loc.getLatitude() * 1e6), (int) (loc.getLongitude() * 1e6));
			} else {

				return;
			}

		}
		MKPlanNode endNode = new MKPlanNode();
		endNode.pt = endPoint;
		// Only the start and end nodes are given; the other two arguments are null.
		searchHelper.walkingSearch(null, startNode, null, endNode);
	}

	/**
	 * 定位SDK监听定位消息
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, so the overlay keeps showing the previous position.
			if (location != null) {
				locationData.latitude = location.getLatitude();
				locationData.longitude = location.getLongitude();
				locationData.accuracy = location.getRadius();
				locationData.direction = location.getDerect();
				// 显示当前定位点
				myLocationOverlay.setData(locationData);
				mapView.refresh();
			}
		}

		@Override
		public void onReceivePoi(BDLocation loc) {
		}
	}

	/**
	 * 中心点标记层
	 */
	class PinOverlay extends ItemizedOverlay<OverlayItem> {
		public PinOverlay(Drawable marker) {
			super(marker, mapView);
		}

		/**
		 * Clears first, so at most one pin is on the map.
		 */
		public void showCenter(GeoPoint p) {
			removeAll();
			OverlayItem item = new OverlayItem(p, "center", "center");
			addItem(item);
		}
	}

	/**
	 * 停车点图层
	 */
	class StationOverlay extends ItemizedOverlay<OverlayItem> {
		public StationOverlay(Drawable marker) {
			super(marker, mapView);
		}

		/**
		 * Rebuilds every marker from stations in order, so marker index i matches station index i.
		 * The snippet fills bicycle_status with the remaining count, then the total, for example 3
		 * and 20.
		 */
		public void refreshStations() {
			removeAll();
			OverlayItem item;
			for (ParkStationList.ParkStation station : stations) {
				GeoPoint p = new GeoPoint((int) (station.lat * 1e6), (int) (station.lng * 1e6));
				String snippet = String.format(getString(R.string.bicycle_status), station.remaincount, station.totalcount);
				item = new OverlayItem(p, station.name, snippet);
				addItem(item);
			}
		}

		@Override
		protected boolean onTap(int i) {
			OverlayItem item = getItem(i);
			titleView.setText(item.getTitle());
			snippetView.setText(item.getSnippet());
			popView.setTag(i);
			popupOverlay.showPopup(popView, item.getPoint(), 5);
			planWalkingRoute(item.getPoint());
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			if (popupOverlay != null) {
				popupOverlay.hidePop();
				mapView.removeView(popView);
			}
			return false;
		}
	}

	@Override
	public void onWalkingRouteResult(MKWalkingRouteResult res, int errCode) {
		// A route is drawn only for error code 0 with a non-null result, using the first route of
		// the first plan. The old route overlay is removed first, so only one route is shown.
		if (errCode == 0) {
			if (res != null) {
				if (routeOverlay != null) {
					mapView.getOverlays().remove(routeOverlay);
				}
				routeOverlay = new RouteOverlay(this, mapView);
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mapView.getOverlays().add(routeOverlay);
				mapView.refresh();
			}
		}
	}

	/**
	 * The touch listener is registered in onCreate, but all three callbacks do nothing.
	 */
	@Override
	public void onMapClick(GeoPoint point) {
	}

	@Override
	public void onMapDoubleClick(GeoPoint point) {

	}

	@Override
	public void onMapLongClick(GeoPoint point) {

	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// The listener is unregistered before the map is destroyed, so no later fix can refresh a
		// destroyed MapView.
		locationService.unregisterLocationListener(locationListener);
		mapView.destroy();
		super.onDestroy();
	}

}
