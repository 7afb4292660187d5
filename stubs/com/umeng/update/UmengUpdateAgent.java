/*
 * Stand-in for the update SDK's UmengUpdateAgent (the SDK is not available). There is no update
 * server here, so an update check finds nothing; the Wi-Fi-only setting is kept.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static boolean updateOnlyWifi = true;

    private UmengUpdateAgent() {
    }

    public static void update(Context context) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }
}
