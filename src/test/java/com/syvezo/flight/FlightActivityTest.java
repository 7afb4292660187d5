package com.syvezo.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/** The flight tile: the city picker filters R.xml.city and fills the field; empty fields are refused. */
@RunWith(RobolectricTestRunner.class)
public class FlightActivityTest {
    /** Taps the caller's field, which opens the picker, and returns the picker. */
    public static Activity openPicker(AppHost host, Activity caller, int fieldId) {
        caller.findViewById(fieldId).performClick();
        host.step();
        return host.current();
    }

    /** Chooses the list's item in the picker and hands the picker's result back to the caller. */
    public static void choose(AppHost host, Activity caller, ListView list, int position) {
        Activity picker = host.current();
        list.performItemClick(null, position, 0);
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Taps the button and returns the toast it shows. */
    public static String toastOf(AppHost host, Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        host.step();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pickersFillTheFieldsAndEmptyFieldsAreRefused() throws Exception {
        AppHost host = new AppHost();
        Activity flight = host.openTile("flight");
        assertSame(FlightActivity.class, flight.getClass());
        assertEquals(flight.getString(R.string.toast_flight_start_empty), toastOf(host, flight, R.id.flight_search_btn));

        Activity picker = openPicker(host, flight, R.id.flight_org_place);
        ListView list = picker.findViewById(R.id.result_list);
        assertEquals(14, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.search_edit)).setText("州");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("广州", ((FlightCity) list.getAdapter().getItem(0)).getName());
        assertEquals("杭州", ((FlightCity) list.getAdapter().getItem(1)).getName());
        choose(host, flight, list, 1);
        assertEquals("杭州", ((TextView) flight.findViewById(R.id.flight_org_place)).getText().toString());
        assertEquals(flight.getString(R.string.toast_flight_end_empty), toastOf(host, flight, R.id.flight_search_btn));
    }
}
