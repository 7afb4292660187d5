/*
 * Runs on an IntentService worker thread and keeps local copies of server data. An update intent
 * refreshes the bus_line and bus_station tables, and a user-data intent refreshes the signed-in
 * user's favorites. Each action first calls fetch, which makes a blocking REST call and returns
 * the decoded list or null. It then calls store, which swaps a table's contents in one batch, but
 * only when a list came back.
 */
package com.syvezo.bus.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;
import com.syvezo.bus.model.BusFavorite;
import com.syvezo.bus.model.BusLine;
import com.syvezo.bus.model.BusStation;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.CommonConstants;
import com.syvezo.common.utils.DatabaseHelper;
import com.syvezo.user.model.UserInfo;
import com.syvezo.user.utils.UserRepository;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches the city's bus lines and their stations (startUpdate), or the signed-in user's favorite
 * lines (startUserDataUpdate), from the server and replaces the stored tables with them.
 */
public class UpdateBusDataService extends IntentService {
	private static final String TAG = "UpdateBusDataService";
	private static final String ACTION_UPDATE = "com.syvezo.bus.action.UPDATE";
	private static final String ACTION_USER_DATA_UPDATE = "com.syvezo.bus.action.USER_DATA_UPDATE";

	private static final String LINES_PATH = "bus/lines";
	private static final String STATIONS_PATH = "bus/stations";
	private static final String FAVORITES_PATH = "bus/favorites/%d";

	public UpdateBusDataService() {
		// IntentService uses this name for its worker thread.
		super(TAG);
	}

	public static void startUpdate(Context context) {
		context.startService(new Intent(context, UpdateBusDataService.class).setAction(ACTION_UPDATE));
	}

	public static void startUserDataUpdate(Context context) {
		context.startService(new Intent(context, UpdateBusDataService.class).setAction(ACTION_USER_DATA_UPDATE));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// An intent with any other action, or with none, does nothing.
		if (ACTION_UPDATE.equals(intent.getAction())) {
			// Lines and stations are fetched and stored one after the other, so a failed station
			// fetch still leaves the new lines in place.
			store(BusLine.class, this.<BusLine>fetch(LINES_PATH, new TypeToken<List<BusLine>>() {
			}.getType()));
			store(BusStation.class, this.<BusStation>fetch(STATIONS_PATH, new TypeToken<List<BusStation>>() {
			}.getType()));
		} else if (ACTION_USER_DATA_UPDATE.equals(intent.getAction())) {
			UserInfo user = UserRepository.getInstance().getUser();
			// With no signed-in user nothing is fetched, and the stored favorites stay as they
			// are.
			if (user != null) {
				// The user id fills the path, so user 42 gives "bus/favorites/42".
				store(BusFavorite.class, this.<BusFavorite>fetch(String.format(FAVORITES_PATH, user.getId()),
						new TypeToken<List<BusFavorite>>() {
						}.getType()));
			}
		}
	}

	/**
	 * The server's list at the path, or null when the call failed.
	 */
	@SuppressWarnings("unchecked")
	private <T> List<T> fetch(String path, Type type) {
		String url = RestClient.buildUrl(AppContext.getInstance().getHost(CommonConstants.ServiceType.BUS, 0), path);
		// A one-slot array lets the anonymous handler hand the list back; the slot stays null if
		// handleError runs instead.
		final Object[] result = new Object[1];
		RestClient.getSync(url, new RestResponseHandler(type) {
			@Override
			public void handleResult(Object list) {
				result[0] = list;
			}

			@Override
			public void handleError(Throwable throwable, String errorMessage) {
				Log.w(TAG, "update failed: " + errorMessage, throwable);
			}
		});
		// The slot is read right after getSync returns, so the handler has to have run by then. An
		// error leaves null, which store skips.
		return (List<T>) result[0];
	}

	/**
	 * Replaces the table's rows with the items, in one transaction; a failed fetch keeps the rows.
	 */
	private <T> void store(final Class<T> cls, final List<T> items) {
		if (items == null) {
			return;
		}
		final RuntimeExceptionDao<T, ?> dao = DatabaseHelper.getInstance().getRuntimeExceptionDao(cls);
		dao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				// Because the clear runs inside the batch, the old rows go only together with the
				// inserts of the new ones.
				TableUtils.clearTable(dao.getConnectionSource(), cls);
				for (T item : items) {
					dao.create(item);
				}
				return null;
			}
		});
	}
}
