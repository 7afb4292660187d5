/*
 * Counts started activities to tell foreground from background: the first start (0 to 1) calls
 * resumeBrowse on each listener, and the last stop (1 to 0) calls pauseBrowse. The listener list
 * is static and shared by all monitor instances, while each instance keeps its own count. The
 * other lifecycle callbacks do nothing.
 */
package com.syvezo.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app goes to the background (no activity started) and when it comes
 * back.
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void resumeBrowse();

        void pauseBrowse();
    }

    /**
     * Static, so listeners added before any monitor exists are still notified; adding the same
     * listener twice makes it notified twice.
     */
    private static final List<Listener> listeners = new ArrayList<Listener>();
    private int startedActivities;

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old count, so only 0 to 1 fires; switching screens starts B (1
        // to 2) before stopping A (2 to 1), so neither pause nor resume fires.
        if (startedActivities++ == 0) {
            // Iterates over a copy so that a listener may add or remove listeners during the
            // callback without ConcurrentModificationException.
            for (Listener listener : new ArrayList<Listener>(listeners)) {
                listener.resumeBrowse();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement fires only when the count reaches zero.
        if (--startedActivities == 0) {
            for (Listener listener : new ArrayList<Listener>(listeners)) {
                listener.pauseBrowse();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
