/*
 * Robolectric tests of the home screen's advert pager: stored city adverts, the page indicator,
 * taps that open an advert's target, and the view and click statistics posted to the stub server.
 * Each test launches logged in with windows marked visible, records the launch time, and takes the
 * pager and its adapter. find then picks the statistic for advert 101 recorded since that time
 * from the AdvertRoutes lists.
 */
package com.syvezo.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.syvezo.AppHost;
import com.syvezo.advert.model.AdvertInfo;
import com.syvezo.common.views.PageIndicator;

import insigma.waybook.shaoxing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.AdvertRoutes;

@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
    private AppHost host;
    private Activity main;
    private AdvertViewPager pager;
    private AdvertPagerAdapter adapter;
    private long launched;
    /**
     * System property that Robolectric reads to mark windows visible; restore clears it so other
     * test classes keep the default.
     */
    private static final String VISIBLE_WINDOWS = "robolectric.areWindowsMarkedVisible";

    @Before
    public void launch() {
        // a resumed activity's window shows (Robolectric marks it visible only when asked)
        System.setProperty(VISIBLE_WINDOWS, "true");
        // Taken before launch so find can ignore statistics posted by earlier tests by comparing
        // statTime against it.
        launched = System.currentTimeMillis();
        host = new AppHost();
        main = host.launchLoggedIn();
        pager = main.findViewById(R.id.main_page_advert_pager);
        adapter = (AdvertPagerAdapter) ((ViewPager) pager.findViewById(R.id.advert_pic_pager)).getAdapter();
    }

    @After
    public void restore() {
        System.clearProperty(VISIBLE_WINDOWS);
    }

    private AdvertView page(int position) {
        return (AdvertView) adapter.getPageView(position);
    }

    @Test
    public void adsOfTheCityAreStoredAndShownBeforeTheDefaults() {
        // The two stored adverts of level-20 come first in id order, and the third page is a
        // default with no adInfo.
        List<AdvertInfo> stored = AdvertManager.getAdverts("level-20", 3);
        assertEquals(2, stored.size());
        assertEquals(101, stored.get(0).id);
        assertEquals(102, stored.get(1).id);
        assertEquals(101, page(0).adInfo.id);
        assertEquals(102, page(1).adInfo.id);
        assertNull(page(2).adInfo);
    }

    @Test
    public void indicatorFollowsThePage() {
        PageIndicator indicator = pager.findViewById(R.id.advert_page_indicator);
        // After moving to page 2 and idling, only the third dot uses the on drawable and the
        // others use the off drawable.
        pager.setCurrentPage(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            ImageView dot = (ImageView) indicator.getChildAt(i);
            int expected = i == 2 ? R.drawable.page_indicator_on : R.drawable.page_indicator_off;
            assertEquals(expected, shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tapOnAnAdWithATargetOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        // performClick returns true only when a click listener ran: the first advert has a target
        // and opens its tarUrl as a VIEW intent, while the second returns false.
        assertTrue(page(0).performClick());
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(page(0).adInfo.tarUrl, open.getDataString());
        assertFalse(page(1).performClick());
    }

    @Test
    public void statsArePostedWhenThePagerLeavesTheWindow() {
        page(0).performClick();
        page(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ViewGroup) pager.getParent()).removeView(pager);
        // Removing the pager from its parent detaches it from the window, which triggers the
        // posts; runUntil waits, with a limit of 5000, until both the view and the click statistic
        // of advert 101 reach the stub server.
        host.runUntil(() -> find(AdvertRoutes.views(), launched) != null && find(AdvertRoutes.clicks(), launched) != null, 5000);
        JsonObject view = find(AdvertRoutes.views(), launched);
        assertTrue(view.get("durations").getAsLong() >= 0);
        // Both taps are counted in one click statistic with nums 2, not one post per tap.
        assertEquals(2, find(AdvertRoutes.clicks(), launched).get("nums").getAsInt());
    }

    @Test
    public void statsAlreadyPostedAreNotPostedAgainAtTheNextDetach() {
        page(0).performClick();
        ViewGroup parent = (ViewGroup) pager.getParent();
        parent.removeView(pager);
        host.runUntil(() -> find(AdvertRoutes.clicks(), launched) != null, 5000);
        // Reattaching and removing again gives a second detach; after a further run(1000) exactly
        // one click statistic since launch must exist, so counts already sent are not resent.
        parent.addView(pager);
        parent.removeView(pager);
        host.run(1000);
        int posted = 0;
        for (JsonObject click : AdvertRoutes.clicks()) {
            posted += click.get("statTime").getAsLong() >= launched ? 1 : 0;
        }
        assertEquals(1, posted);
    }

    private static JsonObject find(List<JsonObject> stats, long since) {
        for (JsonObject stat : stats) {
            // Only advert 101 is matched, the first stored advert and the one the tests tap.
            if (stat.get("ad").getAsInt() == 101 && stat.get("statTime").getAsLong() >= since) {
                return stat;
            }
        }
        return null;
    }
}
