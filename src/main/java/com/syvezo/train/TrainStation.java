/*
 * Immutable holder of one station name read from the train station array.
 */
package com.syvezo.train;

/**
 * 火车站（R.array.train_stations 中的一项）
 */
class TrainStation {
	private final String stationName;

	TrainStation(String stationName) {
		this.stationName = stationName;
	}

	String getStationName() {
		return stationName;
	}
}
