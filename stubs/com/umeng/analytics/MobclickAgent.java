/*
 * Stand-in for the analytics SDK's MobclickAgent (the SDK is not available). The app reports each
 * screen's resume and pause; this stand-in sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
