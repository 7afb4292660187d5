/*
 * Lets the user pick departure and arrival stations through CoachStationInputActivity and a date
 * through a picker, then lists the tickets and, on a tap, that ticket's buses. Both lists come
 * from CoachRequests in pages. Each success callback appends its page and asks for page + 1 until
 * page reaches pages, so searchTickets and queryBuses repeat through callbacks, not loops. Tickets
 * live in the tickets field shown by ticketAdapter. A ticket's buses are gathered in a fresh list
 * and shown in a dialog once the last page arrives.
 */
package com.syvezo.coach;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.CommonConstants;
import com.syvezo.common.utils.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 长途客运查询：出发、到达车站由 CoachStationInputActivity 选择，按日期在客运网站上查询车票，点选车票列出它的班次。
 */
public class CoachQueryActivity extends Activity {
	/**
	 * These request codes tell onActivityResult which field the picked station fills.
	 */
	private static final int REQUEST_START = 1;
	private static final int REQUEST_END = 2;

	/**
	 * The text in dateText is also what searchTickets sends, so this pattern sets the date format
	 * of the ticket query.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	/**
	 * Starts as the current day; onDateSet overwrites only its year, month and day.
	 */
	private final Calendar date = Calendar.getInstance();
	private CoachStation startStation;
	private CoachStation endStation;

	private TextView startText;
	private TextView endText;
	private TextView dateText;
	/**
	 * Backs ticketAdapter, which renders this list directly, so each change to it is followed by
	 * notifyDataSetChanged.
	 */
	final List<CoachTicket> tickets = new ArrayList<CoachTicket>();
	private ArrayAdapter<CoachTicket> ticketAdapter;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_query);

		startText = (TextView) findViewById(R.id.coach_org_place);
		endText = (TextView) findViewById(R.id.coach_dest_place);
		dateText = (TextView) findViewById(R.id.coach_depart_date);
		// Shows the current date before any pick, so a search made without touching the date uses
		// it.
		dateText.setText(dateFormat.format(date.getTime()));

		startText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(CoachQueryActivity.this, CoachStationInputActivity.class), REQUEST_START);
			}
		});
		endText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(CoachQueryActivity.this, CoachStationInputActivity.class), REQUEST_END);
			}
		});
		dateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(CoachQueryActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						// DatePicker months are zero-based like Calendar's, so they pass through
						// unchanged.
						date.set(year, month, day);
						dateText.setText(dateFormat.format(date.getTime()));
					}
				}, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		findViewById(R.id.coach_search_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				query();
			}
		});

		// Rows are built from coach_ticket_item rather than the default text row, and recycled
		// views are reused when convertView is given.
		ticketAdapter = new ArrayAdapter<CoachTicket>(this, R.layout.coach_ticket_item, tickets) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.coach_ticket_item, parent, false);
				}
				CoachTicket ticket = getItem(position);
				((TextView) convertView.findViewById(R.id.coach_route_name)).setText(ticket.routeName);
				((TextView) convertView.findViewById(R.id.coach_route_num)).setText(getString(R.string.coach_route_num, ticket.busCount));
				((TextView) convertView.findViewById(R.id.price)).setText(CommonConstants.YEN_SIGN + ticket.price);
				return convertView;
			}
		};
		ListView ticketList = (ListView) findViewById(R.id.coach_list);
		ticketList.setAdapter(ticketAdapter);
		ticketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each tap starts at page 1 with an empty list, so buses from an earlier tap are
				// never mixed in.
				queryBuses(tickets.get(position), 1, new ArrayList<CoachBus>());
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty pick leaves the current stations and field text as they were.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		CoachStation station = (CoachStation) data.getSerializableExtra(CoachStationInputActivity.EXTRA_STATION);
		if (requestCode == REQUEST_START) {
			startStation = station;
			startText.setText(station.getStationName());
		} else if (requestCode == REQUEST_END) {
			endStation = station;
			endText.setText(station.getStationName());
		}
	}

	/** Refuses empty fields, else lists the tickets between the stations on the date. */
	private void query() {
		if (startStation == null) {
			AppUtils.showToast(this, R.string.toast_coach_start_empty);
		} else if (endStation == null) {
			AppUtils.showToast(this, R.string.toast_coach_end_empty);
		} else {
			// Earlier results are cleared before the first page arrives, since pages are only ever
			// appended.
			tickets.clear();
			ticketAdapter.notifyDataSetChanged();
			// The dialog can't be cancelled; it goes away only on the last page's success or on a
			// failure.
			progressDialog = ProgressDialog.show(this, null, getString(R.string.coach_progress_tickets_querying), true, false);
			// Page numbers start at 1.
			searchTickets(dateText.getText().toString(), 1);
		}
	}

	/** Adds page `page` of the tickets to the list, then asks for the next page until the last. */
	private void searchTickets(final String day, int page) {
		CoachRequests.searchTickets(startStation.getId(), endStation.getId(), day, page, new ResultCallback() {
			@Override
			@SuppressWarnings("unchecked")
			public void onSuccess(int statusCode, Object obj) {
				CoachPage<CoachTicket> result = (CoachPage<CoachTicket>) obj;
				tickets.addAll(result.list);
				ticketAdapter.notifyDataSetChanged();
				// With pages = 3, pages 1 and 2 each ask for the next page, and page 3 dismisses
				// the dialog; result.page is the number the callback set, not a value from the
				// reply.
				if (result.page < result.pages) {
					searchTickets(day, result.page + 1);
				} else {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				// A failed page stops the chain; tickets from pages already added stay in the
				// list.
				progressDialog.dismiss();
				AppUtils.showToast(errorMsg);
			}
		});
	}

	/** Collects the ticket's buses page by page, then shows them. */
	private void queryBuses(final CoachTicket ticket, int page, final List<CoachBus> buses) {
		CoachRequests.queryBuses(ticket.orid, ticket.ardid, ticket.tid, ticket.tDate, page, new ResultCallback() {
			@Override
			@SuppressWarnings("unchecked")
			public void onSuccess(int statusCode, Object obj) {
				CoachPage<CoachBus> result = (CoachPage<CoachBus>) obj;
				// Buses build up in the list handed down the chain and are shown only after the
				// last page.
				buses.addAll(result.list);
				if (result.page < result.pages) {
					queryBuses(ticket, result.page + 1, buses);
				} else {
					showBuses(ticket, buses);
				}
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				// On failure no dialog is shown, so the buses gathered so far are not displayed.
				AppUtils.showToast(errorMsg);
			}
		});
	}

	private void showBuses(CoachTicket ticket, List<CoachBus> buses) {
		ArrayAdapter<CoachBus> busAdapter = new ArrayAdapter<CoachBus>(this, insigma.waybook.shaoxing.R.layout.coach_bus_item, buses) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(insigma.waybook.shaoxing.R.layout.coach_bus_item, parent, false);
				}
				CoachBus bus = getItem(position);
				((TextView) convertView.findViewById(R.id.start_time)).setText(bus.startTime);
				((TextView) convertView.findViewById(R.id.coach_id)).setText(bus.coachId);
				((TextView) convertView.findViewById(R.id.vehicle_type)).setText(bus.vehicleType);
				((TextView) convertView.findViewById(R.id.price)).setText(CommonConstants.YEN_SIGN + bus.price);
				((TextView) convertView.findViewById(R.id.remaining_ticket)).setText(getString(insigma.waybook.shaoxing.R.string.coach_remaining_ticket, bus.remaining));
				return convertView;
			}
		};
		// The title joins the route name and the ticket's date. The rows have no click handler,
		// and the button only closes the dialog.
		new AlertDialog.Builder(this).setTitle(ticket.routeName + " " + ticket.tDate).setAdapter(busAdapter, null)
				.setPositiveButton(R.string.back, null).show();
	}
}
