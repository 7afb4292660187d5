/*
 * Robolectric tests of the bus screen, reached through openTile, which logs in, runs the host
 * until the bus station, bus favorite and bicycle station tables have rows, then taps a home tile.
 * The first test follows a line from the list to its stations and buses on the map overlay and on
 * to a station's street view. The second picks get-on and get-off stations in the line's station
 * list and checks the row labels and map markers. click and text address list rows by position.
 */
package com.syvezo.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.syvezo.AppHost;
import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.bus.activity.BusActivity;
import com.syvezo.bus.model.BusFavorite;
import com.syvezo.bus.model.BusLine;
import com.syvezo.bus.model.BusStation;
import com.syvezo.bus.views.BusMapOverlay;
import com.syvezo.common.activity.StreetViewActivity;
import com.syvezo.common.utils.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The bus tile: the stored lines, a line's stations and buses on its map, the street view of a station. */
@RunWith(RobolectricTestRunner.class)
public class BusActivityTest {

    static long count(Class<?> table) {
        // Counts the rows of an ORMLite table; openTile polls it while waiting for the update
        // services.
        return DatabaseHelper.getInstance().getRuntimeExceptionDao(table).countOf();
    }

    /**
     * Logs in as zhangsan, waits until the update services that the splash started have stored
     * their tables, and taps the home tile with this key.
     */
    public static Activity openTile(AppHost host, String key) throws Exception {
        host.launchLoggedIn();
        // Waits, with a limit of 10000, until all three tables have rows, so the screens opened
        // next read filled tables.
        host.runUntil(() -> count(BusStation.class) > 0 && count(BusFavorite.class) > 0
                && count(BicycleStation.class) > 0, 10000);
        return host.tapTile(key);
    }

    private static void click(ListView list, int position) {
        // getChildAt takes the visible row index, so position matches the child only while the
        // list shows its first row at the top.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static String text(ListView list, int position) {
        // String.valueOf gives the adapter item's display string, and the text null for a null
        // item.
        return String.valueOf(list.getAdapter().getItem(position));
    }

    @Test
    public void lineShowsStationsAndItsBusesAndStationOpensStreetView() throws Exception {
        AppHost host = new AppHost();
        Activity bus = openTile(host, "bus");
        assertSame(BusActivity.class, bus.getClass());
        // The update services stored the lines, the stations of both lines and zhangsan's favorite.
        assertEquals(2, count(BusLine.class));
        assertEquals(9, count(BusStation.class));
        // The first stored favorite points at line id 2.
        assertEquals(2, DatabaseHelper.getInstance().getRuntimeExceptionDao(BusFavorite.class)
                .queryForAll().get(0).getLineId());

        ListView lines = bus.findViewById(R.id.list);
        assertEquals("1路 (绍兴火车站 - 沈园)", text(lines, 0));
        click(lines, 0);
        // The effects of the click are read only after host.step.
        host.step();
        assertEquals("1路", ((TextView) bus.findViewById(R.id.title)).getText().toString());

        MapView map = bus.findViewById(R.id.bmapView);
        BusMapOverlay overlay = (BusMapOverlay) map.getOverlays().get(0);
        // 5 stations, then the 2 buses of line 1 (not the bus of line 2).
        host.runUntil(() -> overlay.size() == 7, 5000);
        assertEquals(7, overlay.size());
        // Items 0 to 4 are the stations in line order, so 0 and 4 are the first and last stop and
        // 5 and 6 are the buses.
        assertEquals("绍兴火车站", overlay.getItem(0).getSnippet());
        assertEquals("沈园", overlay.getItem(4).getSnippet());
        assertEquals("浙D-10231", overlay.getItem(5).getSnippet());
        assertEquals("浙D-10232", overlay.getItem(6).getSnippet());

        // Tapping a bus item shows its plate in the map's pop label; tapping station item 3 below
        // opens the street view of that station.
        overlay.onTap(5);
        TextView label = map.findViewById(R.id.pop_label);
        assertEquals("浙D-10231", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());

        overlay.onTap(3);
        host.step();
        Activity street = host.current();
        assertSame(StreetViewActivity.class, street.getClass());
        assertEquals("鲁迅故里", ((TextView) street.findViewById(R.id.street_view_title)).getText().toString());
        // The street view is a WebView loading a Baidu panorama URL for the station's location.
        assertEquals("http://api.map.baidu.com/panorama/v2?width=480&height=320&fov=180&location=120.5893,29.9951",
                shadowOf((android.webkit.WebView) street.findViewById(R.id.street_view_webview)).getLastLoadedUrl());
    }

    @Test
    public void stationPicksMarkGetOnThenLaterGetOff() throws Exception {
        AppHost host = new AppHost();
        Activity bus = openTile(host, "bus");
        click((ListView) bus.findViewById(R.id.list), 0);
        host.step();
        ViewGroup pager = bus.findViewById(R.id.bus_line_pager);
        ListView stations = null;
        for (int i = 0; i < pager.getChildCount(); i++) { // each page is its fragment's view in a frame
            View page = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            if (page instanceof ListView) {
                stations = (ListView) page;
            }
        }
        MapView map = bus.findViewById(R.id.bmapView);

        // Trace: tapping 3 marks it get-on; tapping 1, before the get-on station, moves get-on to
        // 1; tapping 3 again, now after get-on, marks it get-off, and the rows gain （上车） and （下车）.
        click(stations, 3);
        click(stations, 1); // not after the get-on station: it becomes the get-on station
        click(stations, 3);
        assertEquals("胜利路口（上车）", text(stations, 1));
        assertEquals("鲁迅故里（下车）", text(stations, 3));
        BusMapOverlay overlay = (BusMapOverlay) map.getOverlays().get(0);
        // Expected marker per overlay item: start, the get-on bubble at 1, a plain pin at 2, the
        // get-off bubble at 3 and the finish at 4.
        int[] markers = {R.drawable.bustransfer_start, R.drawable.bustransfer_on_bubble, R.drawable.pins,
                R.drawable.bustransfer_off_bubble, R.drawable.bustransfer_finish};
        for (int i = 0; i < markers.length; i++) {
            assertEquals(markers[i], shadowOf(overlay.getItem(i).getMarker()).getCreatedFromResId());
        }

        click(stations, 4); // both picked: starts over
        // The fifth station becomes the new get-on and the old get-off label is cleared.
        assertEquals("沈园（上车）", text(stations, 4));
        assertEquals("鲁迅故里", text(stations, 3));
    }
}
