/*
 * Serializable so that a chosen station can travel in an intent extra back to CoachQueryActivity.
 */
package com.syvezo.coach;

import java.io.Serializable;

/**
 * 客运站：客运网站的车站搜索结果，或应用服务器的城市车站列表中的一项。
 */
class CoachStation implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/** The coach site's id of the station's city. */
	private String cityId;

	/**
	 * The id and name come from the site's reply, and cityId from the search that found the
	 * station.
	 */
	CoachStation(String id, String name, String cityId) {
		this.id = id;
		this.name = name;
		this.cityId = cityId;
	}

	String getId() {
		return id;
	}

	String getStationName() {
		return name;
	}
}
