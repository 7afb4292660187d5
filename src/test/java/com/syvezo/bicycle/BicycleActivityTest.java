/*
 * Robolectric test that opens the bike tile through BusActivityTest.openTile, which waits for the
 * stored tables, and checks the station list's size and its first entry.
 */
package com.syvezo.bicycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.ListView;

import com.syvezo.AppHost;
import com.syvezo.bicycle.activity.BicycleActivity;
import com.syvezo.bus.BusActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bike tile lists the stations that the update service stored. */
@RunWith(RobolectricTestRunner.class)
public class BicycleActivityTest {
    @Test
    public void listsStoredStations() throws Exception {
        Activity bike = BusActivityTest.openTile(new AppHost(), "bike");
        assertSame(BicycleActivity.class, bike.getClass());
        ListView list = bike.findViewById(com.syvezo.bus.R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // Each list item is the station name and its address joined by a newline.
        assertEquals("鲁迅故里站\n越城区鲁迅中路", list.getAdapter().getItem(0));
    }
}
