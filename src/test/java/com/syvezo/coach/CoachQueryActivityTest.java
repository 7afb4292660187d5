/*
 * Drives the coach tile through an AppHost. It checks the search button's toasts for missing
 * stations, the station picker that searches by city and keyword, the date dialog, the ticket list
 * and the first ticket's bus dialog, then calls the CoachRequests helpers directly. The
 * openPicker, choose and toastOf helpers come from the flight test, so each step taps a view and
 * then advances the host with step or runUntil before reading the result. List counts are awaited
 * with runUntil on an adapter count rather than read right after a tap.
 */
package com.syvezo.coach;

import static com.syvezo.flight.FlightActivityTest.choose;
import static com.syvezo.flight.FlightActivityTest.openPicker;
import static com.syvezo.flight.FlightActivityTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.AppHost;
import com.syvezo.common.utils.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The coach tile: stations picked from the coach site's search in a city, tickets between them on a
 * date, a ticket's buses over two pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachQueryActivityTest {
    /**
     * One host serves the whole test instance, and pickStation, setDate and search all advance it,
     * so they work only on activities this host opened.
     */
    private final AppHost host = new AppHost();

    /** Picks the first station whose name holds the keyword in the city, for the caller's field. */
    private void pickStation(Activity coach, int fieldId, String city, String keyword, String expected) {
        Activity picker = openPicker(host, coach, fieldId);
        ListView list = picker.findViewById(R.id.result_list);
        ((EditText) picker.findViewById(R.id.city)).setText(city);
        ((EditText) picker.findViewById(R.id.search_edit)).setText(keyword);
        // The count has to settle at exactly one, so the keyword must match a single station in
        // that city; a keyword matching several stations never meets this condition.
        host.runUntil(() -> list.getAdapter().getCount() == 1, 5000);
        assertEquals(expected, ((CoachStation) list.getAdapter().getItem(0)).getStationName());
        // choose passes the picker's result intent to the coach activity, and that is what puts
        // the station name into the field checked next.
        choose(host, coach, list, 0);
        assertEquals(expected, ((TextView) coach.findViewById(fieldId)).getText().toString());
    }

    /**
     * Opens the date dialog from the date field, sets the date and confirms it. The month is
     * zero-based as in DatePicker, so month 4 reaches the field as 05.
     */
    private void setDate(Activity coach, int year, int month, int day) {
        coach.findViewById(R.id.coach_depart_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The step lets the coach activity handle the confirmed date before the caller reads the
        // field or searches.
        host.step();
    }

    /**
     * Taps search, waits for exactly expectedCount tickets and returns them as "route buses;"
     * pairs, so one string comparison checks order, route names and bus counts together.
     */
    private String search(Activity coach, ListView tickets, int expectedCount) {
        coach.findViewById(R.id.coach_search_btn).performClick();
        host.runUntil(() -> tickets.getAdapter().getCount() == expectedCount, 5000);
        StringBuilder routes = new StringBuilder();
        for (int i = 0; i < tickets.getAdapter().getCount(); i++) {
            CoachTicket ticket = (CoachTicket) tickets.getAdapter().getItem(i);
            routes.append(ticket.routeName).append(' ').append(ticket.busCount).append(';');
        }
        return routes.toString();
    }

    @Test
    public void searchBetweenTwoStationsOnADateListsTheirTicketsAndBuses() throws Exception {
        Activity coach = host.openTile("coach");
        assertSame(CoachQueryActivity.class, coach.getClass());
        // With no station picked, search is refused with the start-empty toast.
        assertEquals(coach.getString(R.string.toast_coach_start_empty), toastOf(host, coach, R.id.coach_search_btn));

        // The picker starts in the current city (绍兴) and lists its four stations.
        Activity picker = openPicker(host, coach, R.id.coach_org_place);
        ListView stations = picker.findViewById(R.id.result_list);
        // Before any keyword is typed, the picker already lists the four stations of the city it
        // opens in.
        host.runUntil(() -> stations.getAdapter().getCount() == 4, 5000);
        assertEquals("绍兴", ((EditText) picker.findViewById(R.id.city)).getText().toString());
        pickStation(coach, R.id.coach_org_place, "绍兴", "客运中心", "绍兴汽车客运中心");
        // Once the start is set, the refusal moves on to the missing destination.
        assertEquals(coach.getString(R.string.toast_coach_end_empty), toastOf(host, coach, R.id.coach_search_btn));
        pickStation(coach, R.id.coach_dest_place, "杭州", "西", "杭州汽车西站");

        ListView tickets = coach.findViewById(R.id.coach_list);
        // DatePicker months are zero-based, so 4 here is the fifth month, as the next assertion
        // shows.
        setDate(coach, 2024, 4, 4); // a Saturday: the weekend line runs too
        assertEquals("2024-05-04", ((TextView) coach.findViewById(R.id.coach_depart_date)).getText().toString());
        // The weekend search gives two tickets; the second is the weekend-only line with 3 buses.
        assertEquals("绍兴—杭州西站 12;绍兴—杭州西站（周末加班） 3;", search(coach, tickets, 2));
        setDate(coach, 2024, 4, 6); // a Monday
        assertEquals("绍兴—杭州西站 12;", search(coach, tickets, 1));

        // The ticket's twelve buses come in two pages.
        tickets.performItemClick(null, 0, 0);
        // Clicking the first ticket fetches its buses. The wait lasts until the latest dialog is a
        // showing AlertDialog, and by then all twelve buses from both pages must be in its list.
        host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ListAdapter buses = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals(12, buses.getCount());
        assertEquals("K1101", ((CoachBus) buses.getItem(0)).coachId);
        assertEquals("18:00", ((CoachBus) buses.getItem(11)).startTime);
    }

    @Test
    public void cityIsFoundInTheCoachCityListOrRefused() throws Exception {
        // findCityByName returns two codes for a city in the coach list and an empty list for a
        // city outside it.
        assertEquals(Arrays.asList("330600", "330000"), CoachRequests.findCityByName("绍兴"));
        assertEquals(Arrays.asList("310100", "310000"), CoachRequests.findCityByName("上海"));
        assertTrue(CoachRequests.findCityByName("北京").isEmpty());

        Activity coach = host.openTile("coach");
        Activity picker = openPicker(host, coach, R.id.coach_org_place);
        ((EditText) picker.findViewById(R.id.city)).setText("北京");
        // One step after typing an unknown city is enough for the error toast, and the station
        // list stays empty.
        host.step();
        assertEquals(picker.getString(R.string.error_coach_city_code), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) picker.findViewById(R.id.result_list)).getAdapter().getCount());
    }

    @Test
    public void appServerListsTheTicketsBetweenStationsOnADate() throws Exception {
        host.openTile("coach");
        final Object[] answer = new Object[1];
        // answer holds whichever callback arrives, a ticket list on success or the message on
        // failure, so a non-null value marks the request as done.
        CoachRequests.fetchTickets("3306001", "3301001", "2024-05-06", new ResultCallback() {
            public void onSuccess(int statusCode, Object obj) {
                answer[0] = obj;
            }

            public void onFailure(int statusCode, String errorMsg) {
                answer[0] = errorMsg;
            }
        });
        host.runUntil(() -> answer[0] != null, 5000);
        // If onFailure had fired, the cast to List fails, so a refusal also fails the test.
        List<?> tickets = (List<?>) answer[0];
        assertEquals(1, tickets.size());
        assertEquals("330600", ((CoachTicket) tickets.get(0)).ardid);

        // refusals reach onFailure, with the server's message, for the ticket and the station requests
        final String[] refused = new String[2];
        // Both requests run at once. Each callback writes only its own slot, and an accepted
        // request writes "success", so it shows up as a mismatch rather than a hang.
        CoachRequests.fetchTickets("3306001", "3301001", "someday", refusal(refused, 0));
        CoachRequests.fetchCoach("shaoxing", refusal(refused, 1));
        host.runUntil(() -> refused[0] != null && refused[1] != null, 5000);
        assertEquals("日期错误", refused[0]);
        assertEquals("未知的请求", refused[1]);
    }

    /**
     * Builds a callback that stores the failure message at index, or the marker "success" if the
     * request is accepted.
     */
    private static ResultCallback refusal(final String[] refused, final int index) {
        return new ResultCallback() {
            public void onSuccess(int statusCode, Object obj) {
                refused[index] = "success";
            }

            public void onFailure(int statusCode, String errorMsg) {
                refused[index] = errorMsg;
            }
        };
    }
}
