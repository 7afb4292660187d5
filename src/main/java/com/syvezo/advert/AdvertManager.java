/*
 * Keeps the adverts shown in the app. loadConfig registers the device with the advert server and
 * stores the returned id in deviceId. loadAdverts then fetches adverts for the current city and
 * that id, and getAdverts reads stored adverts by position from the local ORMLite table.
 * loadAdverts returns early while deviceId is 0, so loadConfig must have succeeded first. Browse
 * and click statistics go through AdvertApi.post, and the replies reach the caller's callback
 * through AdvertCallbackAdapter.
 */
package com.syvezo.advert;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.TableUtils;
import com.syvezo.advert.model.AdvertBrowseInfo;
import com.syvezo.advert.model.AdvertClickInfo;
import com.syvezo.advert.model.AdvertInfo;
import com.syvezo.common.WaybookApp;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.DatabaseHelper;
import com.syvezo.common.utils.ResultCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 广告管理：向广告服务器登记设备、下载广告并保存到本地数据库、按广告位读取广告、上报浏览和点击统计。
 */
public class AdvertManager {
	private static final String TAG = "AdvertManager";
	private static final String PREFERENCES_NAME = "advert";
	private static final String KEY_DEVICE_CODE = "device_code";

	/** 广告服务器给本设备的编号（loadConfig 取得），0 表示尚未登记。 */
	private static volatile int deviceId;

	/**
	 * 向广告服务器登记本设备，取得设备编号。在后台线程调用，请求同步执行。
	 */
	public static void loadConfig() {
		WaybookApp app = WaybookApp.getInstance();
		Map<String, Object> device = new LinkedHashMap<String, Object>();
		device.put("appId", AppUtils.getMetaData(app, "SYVEZO_APPID", ""));
		device.put("deviceCode", getDeviceCode(app));
		device.put("model", Build.MODEL);
		device.put("osVersion", Build.VERSION.RELEASE);
		device.put("city", AppContext.getInstance().getCityCode());
		AdvertApi.postSync(AdvertApi.buildUrl(AdvertApi.DEVICE_ADD_PATH), device, new AdvertCallbackAdapter(JsonObject.class, new ResultCallback() {
			@Override
			public void onSuccess(int resultCode, Object result) {
				// The id is written only on success. After a failure deviceId keeps its previous
				// value, so loadAdverts stays a no-op until a registration succeeds.
				deviceId = ((JsonObject) result).get("id").getAsInt();
			}

			@Override
			public void onFailure(int resultCode, String error) {
				Log.w(TAG, "device/add: " + error);
			}
		}));
	}

	/**
	 * 下载本城市、本设备的广告，替换本地保存的广告。在后台线程调用，请求同步执行。
	 */
	public static void loadAdverts() {
		if (deviceId == 0) {
			return;
		}
		// ADS_PATH is filled with the city code first and the device id second, so its
		// placeholders must take them in that order.
		String path = String.format(AdvertApi.ADS_PATH, AppContext.getInstance().getCityCode(), deviceId);
		// The anonymous TypeToken subclass keeps the generic List<AdvertInfo> type at runtime, so
		// the reply can be parsed into a typed list.
		AdvertApi.getSync(AdvertApi.buildUrl(path), new AdvertListCallback(new TypeToken<List<AdvertInfo>>() {
		}.getType()));
	}

	/**
	 * 本地保存的某广告位的广告，最多 count 条。
	 */
	public static List<AdvertInfo> getAdverts(String position, long count) {
		// The position's stored adverts come back in ascending id order, at most count of them.
		// SelectArg passes the position as a bound argument instead of writing it into the SQL
		// text. A query error yields an empty list, so callers can't tell a failure from a
		// position with no adverts.
		try {
			return dao().queryBuilder().orderBy("id", true).limit(count).where()
					.eq(AdvertInfo.POSITION, new SelectArg(position)).query();
		} catch (SQLException e) {
			Log.e(TAG, "getAdverts", e);
			return new ArrayList<AdvertInfo>();
		}
	}

	public static void clearAdverts() {
		try {
			// Empties the whole advert table, for every position; a failure is only logged.
			TableUtils.clearTable(DatabaseHelper.getInstance().getConnectionSource(), AdvertInfo.class);
		} catch (SQLException e) {
			Log.e(TAG, "clearAdverts", e);
		}
	}

	public static void saveAdverts(List<AdvertInfo> adverts) {
		RuntimeExceptionDao<AdvertInfo, Integer> dao = dao();
		// createOrUpdate matches on the id key, so an advert already stored is overwritten rather
		// than duplicated. Stored adverts missing from the list stay in place.
		for (AdvertInfo advert : adverts) {
			dao.createOrUpdate(advert);
		}
	}

	public static void postClickStats(AdvertClickInfo stats, ResultCallback callback) {
		// The reply is parsed as a JsonObject and reaches the callback through
		// AdvertCallbackAdapter. The stats object is passed as it stands, so its parallel lists
		// should have the same length.
		AdvertApi.post(AdvertApi.buildUrl(AdvertApi.STAT_CLICKS_PATH), stats, new AdvertCallbackAdapter(JsonObject.class, callback));
	}

	public static void postBrowseStats(AdvertBrowseInfo stats, ResultCallback callback) {
		AdvertApi.post(AdvertApi.buildUrl(AdvertApi.STAT_VIEWS_PATH), stats, new AdvertCallbackAdapter(JsonObject.class, callback));
	}

	/**
	 * 本次安装的设备编码：首次使用时随机生成并保存。
	 */
	private static String getDeviceCode(Context context) {
		// The code is kept in private preferences and survives restarts, so the advert server sees
		// the same device code until the app's data is cleared. commit writes synchronously before
		// returning; its caller, loadConfig, runs on a background thread.
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String code = preferences.getString(KEY_DEVICE_CODE, null);
		if (code == null) {
			code = UUID.randomUUID().toString();
			preferences.edit().putString(KEY_DEVICE_CODE, code).commit();
		}
		return code;
	}

	private static RuntimeExceptionDao<AdvertInfo, Integer> dao() {
		return DatabaseHelper.getInstance().getRuntimeExceptionDao(AdvertInfo.class);
	}
}
