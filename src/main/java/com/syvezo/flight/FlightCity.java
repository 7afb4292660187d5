/*
 * Immutable city entry holding only a name from the city XML.
 */
package com.syvezo.flight;

/**
 * 航班城市（R.xml.city 中的一项）
 */
class FlightCity {
	private final String name;

	FlightCity(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}
}
