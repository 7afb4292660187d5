/*
 * Checks the train tile's station picker with the flight test's helpers. Typing a keyword filters
 * the stations, and choosing one fills the origin or destination field. Search with the
 * destination still empty is refused with its toast.
 */
package com.syvezo.train;

import static com.syvezo.flight.FlightActivityTest.choose;
import static com.syvezo.flight.FlightActivityTest.openPicker;
import static com.syvezo.flight.FlightActivityTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The train tile: the station picker filters the stations and fills the field; empty fields are refused. */
@RunWith(RobolectricTestRunner.class)
public class TrainActivityTest {
    @Test
    public void pickersFillTheFieldsAndEmptyFieldsAreRefused() throws Exception {
        AppHost host = new AppHost();
        Activity train = host.openTile("train");
        assertSame(TrainActivity.class, train.getClass());

        Activity picker = openPicker(host, train, R.id.train_org_place);
        ListView list = picker.findViewById(R.id.result_list);
        ((EditText) picker.findViewById(R.id.search_edit)).setText("绍兴");
        // The keyword matches two stations; the second, at position 1, is the one chosen.
        assertEquals(2, list.getAdapter().getCount());
        choose(host, train, list, 1);
        assertEquals("绍兴北", ((TextView) train.findViewById(R.id.train_org_place)).getText().toString());
        // With only the origin filled, the refusal names the missing destination.
        assertEquals(train.getString(R.string.toast_train_end_empty), toastOf(host, train, R.id.train_search_btn));

        picker = openPicker(host, train, R.id.train_dest_place);
        // A new picker opens for the destination, so its list is looked up again.
        list = picker.findViewById(R.id.result_list);
        ((EditText) picker.findViewById(R.id.search_edit)).setText("上海");
        assertEquals("上海虹桥", ((TrainStation) list.getAdapter().getItem(0)).getStationName());
        choose(host, train, list, 0);
        assertEquals("上海虹桥", ((TextView) train.findViewById(R.id.train_dest_place)).getText().toString());
    }
}
