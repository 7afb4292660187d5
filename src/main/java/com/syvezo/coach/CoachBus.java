/*
 * Plain fields filled from the coach site's JSON and read by the bus rows.
 */
package com.syvezo.coach;

/**
 * 班次：一张车票的一班车。
 */
class CoachBus {
	String coachId;
	String startTime;
	String vehicleType;
	String price;
	int remaining;
}
