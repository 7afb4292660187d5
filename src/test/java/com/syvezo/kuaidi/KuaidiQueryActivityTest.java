/*
 * Checks that the parcel tile shows its tracking page with JavaScript on. A code scanned on the
 * scan screen comes back as a result and is written into the page's number field through a
 * javascript: URL. A cancelled scan loads nothing new.
 */
package com.syvezo.kuaidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.syvezo.AppHost;
import com.syvezo.zxing.CaptureActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class KuaidiQueryActivityTest {
    private static final String PAGE = "http://m.kuaidi100.com/index_all.html";

    @Test
    public void scannedNumberFillsThePageField() throws Exception {
        // Camera permission is granted first so the scan screen can show its preview and take a
        // frame.
        CaptureActivityTest.grantCamera();
        AppHost host = new AppHost();
        KuaidiQueryActivity query = (KuaidiQueryActivity) host.openTile("kuaidi");
        WebView webView = query.findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        query.findViewById(R.id.kuaidi_scan_btn).performClick();
        host.step();
        KuaidiScanActivity scan = (KuaidiScanActivity) host.current();
        // The scanned text contains a quote and a percent sign, the two characters the injected
        // script must escape.
        CaptureActivityTest.frame(CaptureActivityTest.showPreview(scan), "SF1024'77%41");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        // The scan was started for a result, so the scan's result intent is handed back to the
        // query activity with the same request intent.
        ShadowActivity.IntentForResult request = shadowOf(query).getNextStartedActivityForResult();
        shadowOf(query).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        // The quote becomes \' inside the JavaScript string and % becomes %25, so decoding the
        // javascript: URL gives back the scanned text unchanged.
        assertEquals("javascript:$('#kuaidiNum').val('SF1024\\'77%2541');", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void cancelledScanLeavesThePage() {
        // Built directly rather than through the host, since only the started intent and the
        // result handling are checked.
        KuaidiQueryActivity query = org.robolectric.Robolectric.buildActivity(KuaidiQueryActivity.class).setup().get();
        WebView webView = query.findViewById(R.id.webview);
        query.findViewById(R.id.kuaidi_scan_btn).performClick();
        Intent request = shadowOf(query).getNextStartedActivityForResult().intent;
        assertEquals(KuaidiScanActivity.class.getName(), request.getComponent().getClassName());
        // A cancelled result with no data leaves the last loaded URL at the page itself.
        shadowOf(query).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }
}
