/*
 * Robolectric test that opens the accident tile through AppHost, checks the screen's class, then
 * presses its back button and expects the activity to be finishing.
 */
package com.syvezo.accident;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvezo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The accident tile opens its screen, which its back button closes. */
@RunWith(RobolectricTestRunner.class)
public class AccidentActivityTest {
    @Test
    public void accidentTileOpensAccidentScreen() throws Exception {
        Activity accident = new AppHost().openTile("accident");
        assertSame(AccidentActivity.class, accident.getClass());
        // The back button's id comes from the com.syvezo.bus R class, not from the accident
        // package.
        accident.findViewById(com.syvezo.bus.R.id.back_btn).performClick();
        assertTrue(accident.isFinishing());
    }
}
