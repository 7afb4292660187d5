/*
 * Handles each start request on IntentService's worker thread. It fetches the station list from
 * the bike host through RestClient.getSync and parses it into BicycleStation objects. On success
 * it swaps the table contents in one batch. A failed request is only logged, and the old stations
 * stay in place.
 */
package com.syvezo.bicycle.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;
import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.CommonConstants;
import com.syvezo.common.utils.DatabaseHelper;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches the city's bicycle stations from the server and replaces the stored ones with them.
 */
public class UpdateBicycleDataService extends IntentService {
	private static final String TAG = "UpdateBicycleDataService";
	private static final String STATIONS_PATH = "bicycle/stations";

	public UpdateBicycleDataService() {
		super(TAG);
	}

	/**
	 * Each call queues another request. IntentService handles its requests one after another, so
	 * two updates never run at once.
	 */
	public static void startUpdate(Context context) {
		context.startService(new Intent(context, UpdateBicycleDataService.class));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = RestClient.buildUrl(AppContext.getInstance().getHost(CommonConstants.ServiceType.BIKE, 0), STATIONS_PATH);
		// The TypeToken subclass carries the List<BicycleStation> type, so the reply is parsed
		// into the typed list that the unchecked cast below relies on.
		RestClient.getSync(url, new RestResponseHandler(new TypeToken<List<BicycleStation>>() {
		}.getType()) {
			@Override
			@SuppressWarnings("unchecked")
			public void handleResult(Object result) {
				store((List<BicycleStation>) result);
			}

			@Override
			public void handleError(Throwable throwable, String errorMessage) {
				Log.w(TAG, "update failed: " + errorMessage, throwable);
			}
		});
	}

	/**
	 * Replaces the stored stations with the stations, in one transaction.
	 */
	private void store(final List<BicycleStation> stations) {
		final RuntimeExceptionDao<BicycleStation, Integer> dao = DatabaseHelper.getInstance()
				.getRuntimeExceptionDao(BicycleStation.class);
		// Clearing inside the batch empties and refills the table as one unit. An empty list from
		// the server leaves no stations stored.
		dao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				TableUtils.clearTable(dao.getConnectionSource(), BicycleStation.class);
				for (BicycleStation station : stations) {
					dao.create(station);
				}
				return null;
			}
		});
	}
}
