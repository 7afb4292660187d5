/*
 * OrmLite helper for the app's SQLite database, reached through a static getInstance that asks
 * OpenHelperManager for the shared helper. onCreate creates each entity table, most of them named
 * by class string and loaded at runtime. It adds taxi tables chosen by the app package name, then
 * tells AppContext the database exists. onUpgrade drops the same tables and rebuilds them through
 * onCreate, so any version change wipes stored data. close clears the cached instance and releases
 * the helper.
 */
package com.syvezo.common.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syvezo.common.WaybookApp;
import com.syvezo.common.model.PoiInfo;
import com.syvezo.common.model.Region;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "waybook.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops and recreates every table
     * listed below.
     */
    private static final int DATABASE_VERSION = 18;
    private static DatabaseHelper databaseHelper;
    /**
     * The constructor stores the package name here, and onCreate and onUpgrade read it to choose
     * taxi tables. Because the field is static, it holds the package of the most recently
     * constructed helper.
     */
    private static String APP_PACKAGE_NAME;

    private static final String PACKAGE_NAME_MODEL_BUS = "com.syvezo.bus.model";
    private static final String CLASS_NAME_BUS_LINE = "com.syvezo.bus.model.BusLine";
    private static final String CLASS_NAME_BUS_LINE_RECORD = "com.syvezo.bus.model.BusLineRecord";
    private static final String CLASS_NAME_BUS_FAVORITE = "com.syvezo.bus.model.BusFavorite";
    private static final String CLASS_NAME_BUS_STATION = "com.syvezo.bus.model.BusStation";

    private static final String PACKAGE_NAME_MODEL_BICYCLE = "com.syvezo.bicycle.model";
    private static final String CLASS_NAME_BICYCLE_STATION = "com.syvezo.bicycle.model.BicycleStation";
    private static final String CLASS_NAME_BICYCLE_FAVORITE = "com.syvezo.bicycle.model.BicycleFavorite";

    private static final String PACKAGE_NAME_MODEL_TAXI = "com.syvezo.taxi.model";
    private static final String CLASS_NAME_TAXI_ORDER = "com.syvezo.taxi.model.TaxiOrderRecord";
    private static final String CLASS_NAME_TAXI_USER = "com.syvezo.taxi.model.TaxiUserInfo";

    private static final String PACKAGE_NAME_MODEL_TAXI_PASSENGER = "com.syvezo.taxi.passenger.domain";
    private static final String CLASS_NAME_TAXI_HISTORY = "com.syvezo.taxi.passenger.domain.TaxiHistoryRecord";

    private static final String PACKAGE_NAME_MODEL_ADVERT = "com.syvezo.advert.model";
    private static final String CLASS_NAME_ADVERT_INFO = "com.syvezo.advert.model.AdvertInfo";

    /**
     * Uses the application context. After close() clears the cached field, the next call gets a
     * helper from OpenHelperManager again.
     */
    public static DatabaseHelper getInstance() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(WaybookApp.getInstance(), DatabaseHelper.class);
        }
        return databaseHelper;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        APP_PACKAGE_NAME = context.getPackageName();
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");

            TableUtils.createTableIfNotExists(cs, Region.class);
            // Class.forName throws ClassNotFoundException for a class that is absent, and that is
            // rethrown as RuntimeException. So every model class this method reaches must be
            // packaged in the app.
            TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_BUS_LINE));
            TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_BUS_LINE_RECORD));
            TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_BUS_STATION));
            TableUtils.createTableIfNotExists(cs, PoiInfo.class);
            TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_BUS_FAVORITE));
            TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_BICYCLE_STATION));
            TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_BICYCLE_FAVORITE));

            // These are substring checks on the package name. A package containing "jiyuan" or
            // "hangzhou" gets the taxi user and order tables; otherwise one containing "xiangtan"
            // gets the taxi history table; any other package gets neither. onUpgrade has the same
            // branches, and the two must stay in step.
            if (APP_PACKAGE_NAME.contains("jiyuan") || APP_PACKAGE_NAME.contains("hangzhou")) {
                TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_TAXI_USER));
                TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_TAXI_ORDER));
            } else if (APP_PACKAGE_NAME.contains("xiangtan")) {
                TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_TAXI_HISTORY));
            }

            TableUtils.createTableIfNotExists(cs, Class.forName(CLASS_NAME_ADVERT_INFO));

            // This runs only after every table was created without error. It also runs after each
            // upgrade, because onUpgrade ends by calling onCreate.
            AppContext.getInstance().onDatabaseCreated();
        } catch (ClassNotFoundException ex) {
            Log.e(DatabaseHelper.class.getName(), ex.getMessage(), ex);
            throw new RuntimeException(ex);
        } catch (SQLException ex) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", ex);
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");

            // The true argument ignores errors, so a table that is already missing does not abort
            // the drop sequence.
            TableUtils.dropTable(cs, Region.class, true);
            TableUtils.dropTable(cs, Class.forName(CLASS_NAME_BUS_LINE), true);
            TableUtils.dropTable(cs, Class.forName(CLASS_NAME_BUS_LINE_RECORD), true);
            TableUtils.dropTable(cs, Class.forName(CLASS_NAME_BUS_STATION), true);
            TableUtils.dropTable(cs, PoiInfo.class, true);
            TableUtils.dropTable(cs, Class.forName(CLASS_NAME_BUS_FAVORITE), true);
            TableUtils.dropTable(cs, Class.forName(CLASS_NAME_BICYCLE_STATION), true);
            TableUtils.dropTable(cs, Class.forName(CLASS_NAME_BICYCLE_FAVORITE), true);

            if (APP_PACKAGE_NAME.contains("jiyuan") || APP_PACKAGE_NAME.contains("hangzhou")) {
                TableUtils.dropTable(cs, Class.forName(CLASS_NAME_TAXI_USER), true);
                TableUtils.dropTable(cs, Class.forName(CLASS_NAME_TAXI_ORDER), true);
            } else if (APP_PACKAGE_NAME.contains("xiangtan")) {
                TableUtils.dropTable(cs, Class.forName(CLASS_NAME_TAXI_HISTORY), true);
            }

            TableUtils.dropTable(cs, Class.forName(CLASS_NAME_ADVERT_INFO), true);

            // The schema is rebuilt from scratch; no rows are carried over from oldVersion.
            onCreate(db, cs);
        } catch (ClassNotFoundException ex) {
            Log.e(DatabaseHelper.class.getName(), ex.getMessage(), ex);
            throw new RuntimeException(ex);
        } catch (SQLException ex) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", ex);
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void close() {
        // The field is cleared before the release, so if releasing leads OrmLite to call close()
        // on this helper again, the null check prevents a second release.
        if (databaseHelper != null) {
            databaseHelper = null;
            OpenHelperManager.releaseHelper();
        }
        super.close();
    }
}
