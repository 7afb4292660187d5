package com.syvezo.park.model;

import java.util.List;

/**
 * The park server's answer: its parking stations.
 */
public class ParkStationList {
	private List<ParkStation> list;

	public List<ParkStation> getList() {
		return list;
	}

	public static class ParkStation {
		public int id;
		public String name;
		public double lat;
		public double lng;
		/** Free places. */
		public int remaincount;
		public int totalcount;
	}
}
