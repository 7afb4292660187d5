package com.syvezo.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.ListView;

import com.syvezo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The traffic tile shows the city's roads with the level that the server gives their speed. */
@RunWith(RobolectricTestRunner.class)
public class TrafficActivityTest {
    @Test
    public void showsCityRoadsMostCongestedFirst() throws Exception {
        AppHost host = new AppHost();
        Activity traffic = host.openTile("traffic");
        assertSame(TrafficActivity.class, traffic.getClass());
        ListView list = traffic.findViewById(com.syvezo.bus.R.id.list);
        host.runUntil(() -> list.getAdapter().getCount() > 0, 5000);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("解放路　拥堵　12 km/h", list.getAdapter().getItem(0));
        assertEquals("中兴路　缓慢　24 km/h", list.getAdapter().getItem(1));
        assertEquals("环城西路　畅通　41 km/h", list.getAdapter().getItem(2));
    }
}
