package com.syvezo.park.data;

import com.google.gson.JsonElement;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.CommonConstants;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.park.model.ParkStationList;

import java.util.ArrayList;
import java.util.List;

/**
 * The parking stations: queried from the park server of the current city, and the last list shown,
 * which the map screen reads.
 */
public class ParkStationCache {
	private static final String STATIONS_PATH = "park/%d/stations";
	private static ParkStationCache instance;

	private final List<ParkStationList.ParkStation> stations = new ArrayList<ParkStationList.ParkStation>();

	private ParkStationCache() {
	}

	public static synchronized ParkStationCache getInstance() {
		if (instance == null) {
			instance = new ParkStationCache();
		}
		return instance;
	}

	/**
	 * The callback gets the result's JSON text (a ParkStationList) on success, the error message on
	 * failure.
	 */
	public void queryStations(final ResultCallback callback) {
		AppContext context = AppContext.getInstance();
		String url = RestClient.buildUrl(context.getHost(CommonConstants.ServiceType.PARK, 0),
				String.format(STATIONS_PATH, context.getCityCode()));
		RestClient.get(url, new RestResponseHandler(JsonElement.class) {
			@Override
			public void handleResult(Object result) {
				callback.onSuccess(0, String.valueOf(result));
			}

			@Override
			public void handleError(Throwable throwable, String errorMessage) {
				callback.onFailure(0, errorMessage);
			}
		});
	}

	public void setStations(List<ParkStationList.ParkStation> list) {
		stations.clear();
		stations.addAll(list);
	}

	public List<ParkStationList.ParkStation> getStations() {
		return stations;
	}
}
