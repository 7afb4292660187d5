/*
 * Keeps the Application in a static field for getInstance, and at start sets up the image loader
 * and the activity lifecycle monitor. onTerminate stops the loader and closes the database helper.
 */
package com.syvezo.common;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvezo.common.utils.AppStateMonitor;
import com.syvezo.common.utils.DatabaseHelper;

public class WaybookApp extends Application {
    private static WaybookApp instance;

    public static WaybookApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new AppStateMonitor());
    }

    @Override
    public void onTerminate() {
        ImageLoader.getInstance().stop();
        DatabaseHelper.getInstance().close();
        super.onTerminate();
    }
}
