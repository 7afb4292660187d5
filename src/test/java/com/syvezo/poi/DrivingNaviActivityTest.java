/*
 * Checks the navigation tile's form. Search is refused with a toast while the start or the end is
 * empty, and the switch button swaps the two fields. Once both are set, search starts a VIEW
 * intent whose URI carries the origin, the destination and the driving mode as query parameters.
 */
package com.syvezo.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syvezo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The navigation tile: a start and an end, then the driving directions between them. */
@RunWith(RobolectricTestRunner.class)
public class DrivingNaviActivityTest {
    @Test
    public void navigationNeedsBothPlacesThenOpensDirections() throws Exception {
        Activity navi = new AppHost().openTile("navigation");
        assertSame(DrivingNaviActivity.class, navi.getClass());
        EditText start = navi.findViewById(R.id.driving_navi_start);
        EditText end = navi.findViewById(R.id.driving_navi_end);

        // Only the end is filled, so the first refusal names the missing start.
        end.setText("鲁迅故里");
        navi.findViewById(R.id.driving_navi_search_btn).performClick();
        assertEquals(navi.getString(R.string.toast_driving_navi_start_empty), ShadowToast.getTextOfLatestToast());

        // Switch swaps the fields: the end's text moves to the start and the end becomes empty, so
        // the next refusal names the end.
        navi.findViewById(R.id.driving_navi_switch_btn).performClick();
        assertEquals("鲁迅故里", start.getText().toString());
        navi.findViewById(R.id.driving_navi_search_btn).performClick();
        assertEquals(navi.getString(R.string.toast_driving_navi_end_empty), ShadowToast.getTextOfLatestToast());

        end.setText("沈园");
        navi.findViewById(R.id.driving_navi_search_btn).performClick();
        // The shadow records the started intent rather than launching it, and the intent is read
        // back here.
        Intent intent = Shadows.shadowOf(navi).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data string is the failure message, so a mismatch in any parameter shows the whole
        // URI.
        assertTrue(intent.getDataString(), intent.getData().getQueryParameter("origin").equals("鲁迅故里")
                && intent.getData().getQueryParameter("destination").equals("沈园")
                && intent.getData().getQueryParameter("mode").equals("driving"));
    }
}
