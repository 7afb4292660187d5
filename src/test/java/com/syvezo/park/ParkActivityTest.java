/*
 * Tests the parking tile against the stub server. It covers the six-station list and its rows, a
 * pull-to-refresh that clears and reloads the list, the toast when the server is down, and the map
 * screen that marks each station and draws a walking route from the last GPS fix to a tapped one.
 * The tests read the activity's stations, adapter and refreshList fields directly. setLastFix is
 * public because the nearby-places test also uses it.
 */
package com.syvezo.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.syvezo.AppHost;

import insigma.waybook.shaoxing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import stubserver.StubServer;

/** The park tile: the server's stations, pull to refresh, a network failure, the map with a route. */
@RunWith(RobolectricTestRunner.class)
public class ParkActivityTest {
    private final AppHost host = new AppHost();

    /**
     * One test stops the stub server, so it is started again after every test to keep later tests
     * working.
     */
    @After
    public void restartServer() throws Exception {
        StubServer.start();
    }

    /** Sets Android's last known GPS fix. */
    public static void setLastFix(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // The fix is set on Robolectric's LocationManager shadow, so getLastKnownLocation for
        // GPS_PROVIDER returns it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private ParkActivity openParkList() throws Exception {
        Activity park = host.openTile("park");
        assertSame(ParkActivity.class, park.getClass());
        // Every test starts from the full list of six stations loaded from the stub server.
        host.runUntil(() -> ((ParkActivity) park).stations.size() == 6, 10000);
        return (ParkActivity) park;
    }

    /** Drags the list down by 600 px and lets go, as a user pulls to refresh. */
    private void pull(ParkActivity park) {
        // Measuring and laying out the decor at 480 by 800 gives the views a real size, so the
        // drag lands inside the list.
        View decor = park.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        // All events share the down time t. The moves step y from 120 to 700 by 20 px, each
        // stamped y ms after t, and the up ends at 700, which is 600 px below the down point.
        park.refreshList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 700; y += 20) {
            park.refreshList.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        park.refreshList.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsServerStationsAndRefreshesOnPull() throws Exception {
        ParkActivity park = openParkList();
        ListView list = park.refreshList.getRefreshableView();
        // Position 1 is the second station: number 2, 0 in the borrow field and 80 in the total
        // field.
        View row = park.adapter.getView(1, null, list);
        assertEquals("2", text(row, R.id.park_station_number));
        assertEquals("解放路地下停车场", text(row, R.id.park_station_name));
        assertEquals("0", text(row, R.id.park_borrow_status));
        assertEquals("80", text(row, R.id.park_total_status));

        pull(park);
        // The pull clears the stations right away, before the reload arrives.
        assertEquals(0, park.stations.size());
        host.runUntil(() -> park.stations.size() > 0, 10000);
        // Waiting only for the first stations could catch a partial reload, so a further run lets
        // the rest arrive before the count of six is checked.
        host.run(300);
        assertEquals(6, park.stations.size());
    }

    @Test
    public void networkFailureSaysSo() throws Exception {
        ParkActivity park = openParkList();
        // With the server stopped, the refresh request fails; the After hook restarts the server.
        StubServer.stop();
        pull(park);
        // The failure toast is what the test waits for, and the adapter must then be empty because
        // the pull cleared it.
        host.runUntil(() -> "网络加载异常...".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("网络加载异常...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, park.adapter.getCount());
    }

    @Test
    public void mapMarksStationsAndDrawsWalkingRouteToTappedOne() throws Exception {
        // This fix becomes the map centre and the route start, both 30000000 in E6 units, as
        // asserted below.
        setLastFix(30.0, 120.58);
        ParkActivity park = openParkList();
        park.findViewById(R.id.park_map_btn).performClick();
        host.step();
        Activity map = host.current();
        assertSame(ParkMapActivity.class, map.getClass());
        MapView mapView = map.findViewById(R.id.park_map_view);
        assertEquals(30000000, mapView.getController().getCenter().getLatitudeE6());

        ItemizedOverlay<?> stations = null;
        // The station overlay is the last ItemizedOverlay that holds items; other overlays are
        // skipped.
        for (Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof ItemizedOverlay && ((ItemizedOverlay<?>) overlay).size() > 0) {
                stations = (ItemizedOverlay<?>) overlay;
            }
        }
        assertEquals(6, stations.size());
        OverlayItem third = stations.getItem(2);
        assertEquals("鲁迅故里停车场", third.getTitle());
        assertEquals("空位：12　总数：60", third.getSnippet());

        // onTap(int) is not public in ItemizedOverlay, so it is called by reflection to act as a
        // tap on the third station.
        Method tap = ItemizedOverlay.class.getDeclaredMethod("onTap", int.class);
        tap.setAccessible(true);
        tap.invoke(stations, 2);
        TextView popTitle = map.findViewById(R.id.bicycle_map_pop_title);
        assertEquals("鲁迅故里停车场", popTitle.getText().toString());

        // The pop-up title is set at once on the tap, but the walking route arrives later as a
        // RouteOverlay, so it is awaited.
        host.runUntil(() -> route(mapView) != null, 5000);
        MKRoute route = route(mapView);
        assertNotNull(route);
        assertEquals(30000000, route.getStart().getLatitudeE6());
        // The route must end at the very point object of the tapped item, not just an equal point.
        assertSame(third.getPoint(), route.getEnd());
        // The route distance must be 606, give or take 10.
        assertEquals(606, route.getDistance(), 10);
    }

    /**
     * Returns the route of the first RouteOverlay on the map, or null while none has been added.
     */
    private static MKRoute route(MapView mapView) {
        for (Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof RouteOverlay) {
                return ((RouteOverlay) overlay).getRoute();
            }
        }
        return null;
    }
}
