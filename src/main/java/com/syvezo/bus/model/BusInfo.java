package com.syvezo.bus.model;

/**
 * A bus running on a line, with its last reported position.
 */
public class BusInfo {
	private String displayId;
	private double lat;
	private double lng;

	public String getDisplayId() {
		return displayId;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
