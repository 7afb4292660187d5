/*
 * Lazily created singleton over the app's default SharedPreferences, with typed getters and
 * setters for login, bus notification and general settings. Each setter writes one key and calls
 * commit(), so the value is on disk when it returns; commit's boolean result is not checked. Bus
 * notification and refresh defaults come from integer resources, which are read again on every
 * get. The home and company places are stored as JSON strings and parsed back on each read.
 */
package com.syvezo.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvezo.common.R;
import com.syvezo.common.WaybookApp;
import com.syvezo.common.model.PoiInfo;

public class AppSettings {
    private static final String KEY_CITY = "city";
    private static final String KEY_NOTIFY = "notify";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";

    private static final String KEY_BUS_NOTIFY_TYPE = "bus_notify_type";
    private static final String KEY_BUS_NOTIFY_STATION = "bus_notify_station";
    private static final String KEY_BUS_NOTIFY_DISTANCE = "bus_notify_distance";
    private static final String KEY_BUS_NOTIFY_TIME = "bus_notify_time";

    private static final String KEY_VIBRATE = "vibrate";
    private static final String KEY_VOICE_PLAY = "voice_play";
    private static final String KEY_BUS_REFRESH_RATE = "bus_refresh_rate";

    private static final String KEY_MY_HOME = "my_home";
    private static final String KEY_MY_COMPANY = "my_company";
    private static final String KEY_DOWNLOAD_ID = "download_id";
    private static final String KEY_QLWB_NEWS = "qlwb_news";

    /**
     * The instance is created on the first getInstance call and kept for the process. Its
     * constructor needs WaybookApp.getInstance() to be available by then.
     */
    private static AppSettings instance;
    private SharedPreferences preferences;

    private AppSettings() {
        preferences = PreferenceManager.getDefaultSharedPreferences(WaybookApp.getInstance());
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Returns 0 when no city has been saved.
     */
    public Integer getCity() {
        return preferences.getInt(KEY_CITY, 0);
    }

    /**
     * city is unboxed by putInt, so passing null throws a NullPointerException before anything is
     * written.
     */
    public void setCity(Integer city) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_CITY, city);
        editor.commit();
    }

    /**
     * Returns false until enableNotify has been called.
     */
    public Boolean isNotify() {
        return preferences.getBoolean(KEY_NOTIFY, false);
    }

    public void enableNotify() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_NOTIFY, true);
        editor.commit();
    }

    public Boolean isAutoLogin() {
        return preferences.getBoolean(KEY_AUTO_LOGIN, false);
    }

    /**
     * isLogin is unboxed by putBoolean, so a null argument throws before anything is written.
     */
    public void setAutoLogin(Boolean isLogin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_AUTO_LOGIN, isLogin);
        editor.commit();
    }

    /**
     * Returns null when nothing has been saved; getPassword behaves the same way.
     */
    public String getUsername() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public void setUsername(String username) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USERNAME, username);
        editor.commit();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_PASSWORD, password);
        editor.commit();
    }

    //---------------------------- 公交配置项 -------------------------------
    public int getBusNotifyType() {
        // The default is read from resources on every call, so changing bus_default_notify_type
        // affects only users who never saved a value.
        int defaultValue = WaybookApp.getInstance().getResources().getInteger(R.integer.bus_default_notify_type);
        return preferences.getInt(KEY_BUS_NOTIFY_TYPE, defaultValue);
    }

    public void setBusNotifyType(int type) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_BUS_NOTIFY_TYPE, type);
        editor.commit();
    }

    public int getBusNotifyStation() {
        int defaultValue = WaybookApp.getInstance().getResources().getInteger(R.integer.bus_default_notify_station);
        return preferences.getInt(KEY_BUS_NOTIFY_STATION, defaultValue);
    }

    public void setBusNotifyStation(int station) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_BUS_NOTIFY_STATION, station);
        editor.commit();
    }

    /**
     * Uses the same default scheme as getBusNotifyType, with its own integer resource;
     * getBusNotifyStation and getBusNotifyTime work the same way.
     */
    public int getBusNotifyDistance() {
        int defaultValue = WaybookApp.getInstance().getResources().getInteger(R.integer.bus_default_notify_distance);
        return preferences.getInt(KEY_BUS_NOTIFY_DISTANCE, defaultValue);
    }

    public void setBusNotifyDistance(int distance) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_BUS_NOTIFY_DISTANCE, distance);
        editor.commit();
    }

    public int getBusNotifyTime() {
        int defaultValue = WaybookApp.getInstance().getResources().getInteger(R.integer.bus_default_notify_time);
        return preferences.getInt(KEY_BUS_NOTIFY_TIME, defaultValue);
    }

    public void setBusNotifyTime(int time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_BUS_NOTIFY_TIME, time);
        editor.commit();
    }

    //---------------------------- 通用配置项 -------------------------------
    public boolean isVibrate() {
        // Vibration and voice playback both default to on, unlike the notify and auto-login flags,
        // which default to off.
        return preferences.getBoolean(KEY_VIBRATE, true);
    }

    /**
     * The Boolean is unboxed by putBoolean, so null throws; setVoicePlay behaves the same way.
     */
    public void setVibrate(Boolean vibrate) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_VIBRATE, vibrate);
        editor.commit();
    }

    public boolean isVoicePlay() {
        return preferences.getBoolean(KEY_VOICE_PLAY, true);
    }

    public void setVoicePlay(Boolean voicePlay) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_VOICE_PLAY, voicePlay);
        editor.commit();
    }

    /**
     * Falls back to bus_default_refresh_rate when no rate has been saved.
     */
    public int getBusRefreshRate() {
        int defaultValue = WaybookApp.getInstance().getResources().getInteger(R.integer.bus_default_refresh_rate);
        return preferences.getInt(KEY_BUS_REFRESH_RATE, defaultValue);
    }

    public void setBusRefreshRate(int refreshRate) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_BUS_REFRESH_RATE, refreshRate);
        editor.commit();
    }

    /**
     * Reads the JSON written by setMyHome. A missing or empty entry returns null without any parse
     * attempt.
     */
    public PoiInfo getMyHome() {
        String json = preferences.getString(KEY_MY_HOME, null);
        if (!TextUtils.isEmpty(json)) {
            return JsonUtils.fromJson(json, PoiInfo.class);
        } else {
            return null;
        }
    }

    /**
     * The place is serialized with JsonUtils so that getMyHome can rebuild the whole PoiInfo from
     * the stored string.
     */
    public void setMyHome(PoiInfo poi) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_MY_HOME, JsonUtils.toJson(poi));
        editor.commit();
    }

    /**
     * Uses the same JSON round trip as getMyHome, under its own key.
     */
    public PoiInfo getMyCompany() {
        String json = preferences.getString(KEY_MY_COMPANY, null);
        if (!TextUtils.isEmpty(json)) {
            return JsonUtils.fromJson(json, PoiInfo.class);
        } else {
            return null;
        }
    }

    public void setMyCompany(PoiInfo poi) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_MY_COMPANY, JsonUtils.toJson(poi));
        editor.commit();
    }

    /**
     * Returns 0 when no id has been stored.
     */
    public long getDownloadId() {
        return preferences.getLong(KEY_DOWNLOAD_ID, 0);
    }

    public void setDownloadId(long downloadId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_DOWNLOAD_ID, downloadId);
        editor.commit();
    }

    /**
     * Returns null until setQlwbNews has stored a value.
     */
    public String getQlwbNews() {
        return preferences.getString(KEY_QLWB_NEWS, null);
    }

    public void setQlwbNews(String newsDate) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_QLWB_NEWS, newsDate);
        editor.commit();
    }
}
