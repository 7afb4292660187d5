/*
 * Opens two web-page tiles and uses checkPage to confirm several things: each shows its page in a
 * WebView placed directly in the container with JavaScript on, a followed link loads in the same
 * view, and Back goes back through the history before it finishes the activity.
 */
package com.syvezo.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.syvezo.AppHost;
import com.syvezo.road.RoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The control and road tiles: their pages load, links stay inside, back walks the history first. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTilesTest {

    private static WebView checkPage(String tile, Class<?> screen, String page) throws Exception {
        Activity activity = new AppHost().openTile(tile);
        assertSame(screen, activity.getClass());
        WebView webView = activity.findViewById(com.syvezo.bus.R.id.webview);
        // The WebView must be a direct child of the container, not just anywhere in the activity.
        assertSame(webView.getParent(), activity.findViewById(insigma.waybook.shaoxing.R.id.container));
        ShadowWebView web = shadowOf(webView);
        assertEquals(page, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // pushEntryToHistory adds the entry to the shadow's history, and the Back steps below
        // depend on these entries.
        web.pushEntryToHistory(page);

        String link = page + "?page=2";
        // A true return means the client loaded the link itself, keeping it in this WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, web.getLastLoadedUrl());
        web.pushEntryToHistory(link);

        // The first Back, with two entries, returns to the page and leaves the activity open; the
        // second, with nothing behind it, finishes the activity.
        back(activity);
        assertEquals(page, webView.getOriginalUrl());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
        return webView;
    }

    /**
     * Sends both the down and the up event, as a real key press does, so handling on either event
     * is covered.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void controlTileLoadsItsPageAndStepsBack() throws Exception {
        WebView webView = checkPage("control", ControlActivity.class, "https://shaoxing.syvezo.com/trafficcontrol/");
        // The control tile must also have file access turned off.
        assertFalse(webView.getSettings().getAllowFileAccess());
    }

    @Test
    public void roadTileLoadsItsPageAndStepsBack() throws Exception {
        checkPage("road", RoadActivity.class, "http://203.0.113.10/wx/jtzs/sszs.php");
    }
}
