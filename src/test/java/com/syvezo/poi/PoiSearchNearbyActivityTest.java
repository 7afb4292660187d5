/*
 * Exercises the nearby-places tile. A category tap searches around the last GPS fix, and results
 * come ten at a time with a footer for loading more. Toasts cover a missing fix and a failed
 * search. Tests that need a fix set it with the park test's setLastFix before opening the tile,
 * and a test that stops the stub server relies on the After hook to restart it.
 */
package com.syvezo.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.syvezo.AppHost;
import com.syvezo.common.model.PoiInfo;
import com.syvezo.park.ParkActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The nearby tile: places of a category nearest the last fix, page by page. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchNearbyActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void restartServer() throws Exception {
        StubServer.start();
    }

    private PoiSearchNearbyActivity open() throws Exception {
        Activity nearby = host.openTile("nearby");
        assertSame(PoiSearchNearbyActivity.class, nearby.getClass());
        return (PoiSearchNearbyActivity) nearby;
    }

    /**
     * Clicks a category cell by its position, passing the same number as the item id.
     */
    private static void choose(PoiSearchNearbyActivity nearby, int category) {
        GridView categories = nearby.findViewById(R.id.category_list);
        categories.performItemClick(null, category, category);
    }

    @Test
    public void foodNearestFirstThenMoreUntilTotal() throws Exception {
        ParkActivityTest.setLastFix(30.0, 120.58);
        PoiSearchNearbyActivity nearby = open();
        ListView results = nearby.findViewById(R.id.result_list);
        // Category 0 is searched around the fix, and the first page holds ten places, nearest
        // first.
        choose(nearby, 0);
        host.runUntil(() -> nearby.poiList.size() > 0, 10000);
        assertEquals(10, nearby.poiList.size());
        assertEquals("咸亨面馆", nearby.poiList.get(0).name);
        assertEquals("鲁迅中路12号", nearby.poiList.get(0).address);
        assertEquals("水乡面馆", nearby.poiList.get(9).name);
        // There are more results than the first ten, so the list carries one footer, the load-more
        // view.
        assertEquals(1, results.getFooterViewsCount());

        // moreText loads the next page. Two more places bring the list to twelve, which is the
        // total, so the footer is removed.
        nearby.moreText.performClick();
        host.runUntil(() -> nearby.poiList.size() > 10, 10000);
        assertEquals("稽山粥铺", nearby.poiList.get(11).name);
        assertEquals(12, nearby.poiList.size());
        assertEquals(0, results.getFooterViewsCount());
        // Across both pages, no place may have the excluded name or contain the excluded word; the
        // name serves as the assertion message.
        for (PoiInfo poi : nearby.poiList) {
            assertTrue(poi.name, !poi.name.equals("柯桥大排档") && !poi.name.contains("超市"));
        }
    }

    @Test
    public void noFixSaysSo() throws Exception {
        PoiSearchNearbyActivity nearby = open();
        // Without a fix, the location-failed toast shows at once and no search follows: after a
        // further run the list is still empty.
        choose(nearby, 1);
        assertEquals(nearby.getString(R.string.toast_location_failed), ShadowToast.getTextOfLatestToast());
        host.run(300);
        assertEquals(0, nearby.poiList.size());
    }

    @Test
    public void failedSearchSaysSo() throws Exception {
        ParkActivityTest.setLastFix(30.0, 120.58);
        PoiSearchNearbyActivity nearby = open();
        // The fix is set but the server is down, so the search itself fails and the fail toast is
        // awaited.
        StubServer.stop();
        choose(nearby, 1);
        String fail = nearby.getString(R.string.toast_get_poi_result_fail);
        host.runUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        assertEquals(0, nearby.poiList.size());
    }
}
