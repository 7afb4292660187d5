package com.syvezo.traffic;

/**
 * The traffic on one road: its speed (km/h) and the level that the server gives it
 * (0 畅通, 1 缓慢, 2 拥堵).
 */
public class TrafficInfo {
	private String roadName;
	private int speed;
	private int level;

	public String getRoadName() {
		return roadName;
	}

	public int getSpeed() {
		return speed;
	}

	public int getLevel() {
		return level;
	}
}
