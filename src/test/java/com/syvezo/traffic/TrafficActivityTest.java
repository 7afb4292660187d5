package com.syvezo.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.syvezo.AppHost;
import com.syvezo.common.net.http.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

        // a refused request shows the server's message and no roads (the next launch gets a new token)
        RestClient.setToken("expired");
        Activity refused = host.start(new Intent(traffic, TrafficActivity.class));
        host.runUntil(() -> "token无效".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("token无效", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) refused.findViewById(com.syvezo.bus.R.id.list)).getAdapter().getCount());
    }
}
