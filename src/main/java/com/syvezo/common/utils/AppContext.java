/*
 * Process-wide singleton that picks the current region from the Region table and answers questions
 * about it: whether a token is needed, its name, its code, whether a function is supported and
 * which host serves it. getRegion looks up the city id from AppSettings and falls back to the
 * first row inserted. onDatabaseCreated seeds that table from the region XML resource. fetchConfig
 * builds the region's config URL from getHost and hands the reply to RegionServerHandler with the
 * caller's callback. Every accessor re-queries the database, so a city change in AppSettings shows
 * at the next call.
 */
package com.syvezo.common.utils;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.syvezo.common.R;
import com.syvezo.common.WaybookApp;
import com.syvezo.common.model.Region;
import com.syvezo.common.net.http.RestClient;

import org.xmlpull.v1.XmlPullParser;

import java.sql.SQLException;
import java.util.Arrays;

/**
 * The current region (AppSettings' city, else the first region of R.xml.region) and its server
 * config.
 */
public class AppContext {
    /**
     * Path template for a region's config; %d takes the region code, e.g. code 5 gives region/5.
     */
    private static final String REGION_PATH = "region/%d";
    private static AppContext instance;

    public DatabaseHelper databaseHelper;

    private AppContext() {
        databaseHelper = DatabaseHelper.getInstance();
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the helper is rebound on
     * every call, and holders of the instance see the new one too.
     */
    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        // WaybookApp.onTerminate closes the helper; a later start in the same process opens a new one.
        instance.databaseHelper = DatabaseHelper.getInstance();
        return instance;
    }

    /**
     * Region for the saved city id, else the lowest rowid; returns null only when the table has no
     * rows.
     */
    private Region getRegion() {
        RuntimeExceptionDao<Region, Integer> dao = databaseHelper.getRuntimeExceptionDao(Region.class);
        Region region = dao.queryForId(AppSettings.getInstance().getCity());
        if (region == null) {
            try {
                // In SQLite rowid follows insertion order, so the fallback is the first region
                // written from the XML; the builder query throws a checked SQLException, rewrapped
                // below as unchecked.
                region = dao.queryBuilder().orderByRaw("rowid").queryForFirst();
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
        return region;
    }

    /**
     * Asks the server for the current region's config; RegionServerHandler stores it.
     */
    public void fetchConfig(ResultCallback callback) {
        Region region = getRegion();
        // Config always comes from the primary host (index 0) for the SET service type; a region
        // with an empty server goes to PRODUCTION_HOST.
        String url = RestClient.buildUrl(getHost(CommonConstants.ServiceType.SET, 0),
                String.format(REGION_PATH, region.getCode()));
        // RegionServerHandler gets the reply parsed as LocalServer, along with this context, the
        // region queried and the caller's callback.
        RestClient.get(url, new RegionServerHandler(this, LocalServer.class, region, callback));
    }

    /**
     * Each of these accessors runs a fresh database lookup through getRegion.
     */
    public boolean isTokenRequired() {
        return getRegion().isUseToken();
    }

    public String getCityName() {
        return getRegion().getName();
    }

    public Integer getCityCode() {
        return getRegion().getCode();
    }

    /**
     * True only if key equals one whole entry after splitting on CommonConstants.COMMA;
     * List.contains is exact and case-sensitive, and null or empty functions supports nothing.
     */
    public boolean isSupported(String key) {
        String functions = getRegion().getFunctions();
        return !TextUtils.isEmpty(functions) && Arrays.asList(functions.split(CommonConstants.COMMA)).contains(key);
    }

    /**
     * The host that serves the given service: the region's server, else the production host;
     * index 1 asks for the backup host.
     */
    public String getHost(String type, int index) {
        // The type argument plays no part in the choice: any positive index returns BACKUP_HOST,
        // and 0 or a negative index uses the region.
        if (index > 0) {
            return RestClient.BACKUP_HOST;
        }
        String server = getRegion().getServer();
        // TextUtils.isEmpty covers both null and empty, so either falls back to PRODUCTION_HOST.
        return TextUtils.isEmpty(server) ? RestClient.PRODUCTION_HOST : server;
    }

    /**
     * Called by DatabaseHelper when the database is created: fills the Region table from
     * R.xml.region.
     */
    public void onDatabaseCreated() {
        // Walks the XML events from start to end; each region start tag becomes one row, and
        // createOrUpdate updates a row with the same id instead of failing on it.
        RuntimeExceptionDao<Region, Integer> dao = databaseHelper.getRuntimeExceptionDao(Region.class);
        XmlResourceParser parser = WaybookApp.getInstance().getResources().getXml(R.xml.region);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "region".equals(parser.getName())) {
                    Region region = new Region();
                    // Integer.valueOf throws on a missing or non-numeric code; the catch below
                    // turns that, like any parse error, into IllegalStateException, so a bad
                    // resource stops database creation.
                    region.setCode(Integer.valueOf(parser.getAttributeValue(null, "code")));
                    region.setName(parser.getAttributeValue(null, "name"));
                    region.setServer(parser.getAttributeValue(null, "server"));
                    region.setFunctions(parser.getAttributeValue(null, "functions"));
                    // parseBoolean gives false for a missing attribute or for anything other than
                    // a case-insensitive true.
                    region.setUseToken(Boolean.parseBoolean(parser.getAttributeValue(null, "useToken")));
                    dao.createOrUpdate(region);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("region.xml", e);
        } finally {
            // Closed in finally so the parser is released on both success and failure.
            parser.close();
        }
    }
}
