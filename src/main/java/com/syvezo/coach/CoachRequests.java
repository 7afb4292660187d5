/*
 * Builds request URLs for coach data and hands each GET to a response handler that relays the
 * outcome to the caller's callback. The coach and ticket requests fill a path template appended to
 * the configured coach host, while the station, ticket and bus searches format absolute addresses
 * from CoachUrls. findCityByName reads a bundled city list instead of calling the network.
 */
package com.syvezo.coach;

import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoachRequests {

	private static AppContext store = AppContext.getInstance();

	public static void fetchCoach(String id, ResultCallback callback) {

		// The path's placeholder is filled after the host is joined, so the id ends up in the path
		// part of the full URL.
		String url = String.format(RestClient.buildUrl(store.getHost("coach", 0), CoachUrls.PATH_COACH), id);

		Type coachListType = new CoachListType().getType();

		RestClient.get(url, new CoachListCallback(coachListType, callback));
	}

	public static void fetchTickets(String from, String to, String date, ResultCallback callback) {

		String url = String.format(RestClient.buildUrl(store.getHost("coach", 0), CoachUrls.PATH_TICKETS), from, to, date);

		Type ticketListType = new CoachTicketType().getType();

		RestClient.get(url, new CoachTicketCallback(ticketListType, callback));
	}

	private static void fetchCityList(ResultCallback callback) {
		RestClient.get(CoachUrls.CITY_LIST_URL, new CityListCallback(callback));
	}

	public static void searchStations(String cityId, String keywords, ResultCallback callback) {
		RestClient.get(String.format(CoachUrls.STATION_SEARCH_URL, cityId, keywords), new StationSearchCallback(cityId, callback));
	}

	public static void searchTickets(String fid, String tid, String date, int page, ResultCallback callback) {
		RestClient.get(String.format(CoachUrls.TICKET_SEARCH_URL, fid, tid, date, page), new TicketSearchCallback(callback, page));
	}

	public static void queryBuses(String orid, String ardid, String tid, String tDate, int page, ResultCallback callback) {
		// Arguments go in as orid, tid, ardid, so tid fills the to parameter and ardid fills
		// areaId.
		RestClient.get(String.format(CoachUrls.BUS_QUERY_URL, orid, tid, ardid, tDate, page), new BusQueryCallback(callback, page));
	}

	/**
	 * Returns an empty list when the city is not found, otherwise the city id followed by its
	 * region id.
	 */
	static List<String> findCityByName(String city) {
		List<String> codes = new ArrayList<String>();

		String cityList = AppUtils.readRawText(R.raw.coach_city);

		// The city name goes into the pattern unchanged, so it has to match the label text
		// exactly.
		Pattern p = Pattern.compile("\\{\"value\":\"(\\d+)\",\"label\":\"" + city + "\"\\}");
		Matcher m = p.matcher(cityList);
		if (m.find()) {
			String cityId = m.group(1);
			// Cuts the text to just before the matched entry, then back to before the nearest
			// preceding options key, so the last value left belongs to the enclosing region.
			String textBefore = cityList.substring(0, cityList.indexOf(m.group()));
			int lastOptions = textBefore.lastIndexOf("options");
			textBefore = textBefore.substring(0, lastOptions);
			// the region id is the last "value" before the options list holding the city
			int beginIndex = cityList.indexOf(":", textBefore.lastIndexOf("value")) + 2;
			int endIndex = cityList.indexOf("\"", beginIndex);

			String regionId = cityList.substring(beginIndex, endIndex);
			codes.add(cityId);
			codes.add(regionId);
		}

		return codes;
	}

}
