package com.syvezo.common.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syvezo.common.WaybookApp;

/**
 * The device's location for the whole app: one location client, started at once, whose latest fix
 * (else the last known one) is what getLocation answers.
 */
public class LocationService {
    private static final int SCAN_SPAN_MILLIS = 5000;
    private static LocationService instance;

    private final WaybookApp app;
    private final LocationClient client;
    private BDLocation lastLocation;

    private LocationService(WaybookApp app) {
        this.app = app;
        client = new LocationClient(app);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(SCAN_SPAN_MILLIS);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    lastLocation = location;
                }
            }

            @Override
            public void onReceivePoi(BDLocation location) {
            }
        });
        client.start();
    }

    /** One service per application: a new application (a new process) gets a new one. */
    public static synchronized LocationService getInstance() {
        if (instance == null || instance.app != WaybookApp.getInstance()) {
            if (instance != null) {
                instance.client.stop();
            }
            instance = new LocationService(WaybookApp.getInstance());
        }
        return instance;
    }

    public void registerLocationListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterLocationListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /** The latest fix, else the last known one, else null. */
    public BDLocation getLocation() {
        return lastLocation != null ? lastLocation : client.getLastKnownLocation();
    }
}
