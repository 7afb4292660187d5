/*
 * Holds request address templates for coach data: two relative paths joined to a configured host,
 * three absolute search addresses whose placeholders String.format fills in order, and the city
 * list address.
 */
package com.syvezo.coach;

public class CoachUrls {

	public static String PATH_COACH = "coach/%s";
	public static String PATH_TICKETS = "coach/tickets/%s/%s/%s";

	public static String CITY_LIST_URL = "http://img1.96520.com/resource/js/bus/cityList.js?t=13.js";

	public static String STATION_SEARCH_URL = "http://keyun.96520.com/station/%s.htm?q=%s&limit=100";
	public static String TICKET_SEARCH_URL = "http://keyun.96520.com/ticket/searchbus.htm?from=%s&to=%s&order=1&date=%s&page=%d";
	public static String BUS_QUERY_URL = "http://keyun.96520.com/bus/querybus.htm?from=%s&to=%s&areaId=%s&date=%s&page=%d";

}
