package com.syvezo;

/**
 * The app's build config. Read by reflection (AppUtils.getStaticFieldValue), so a field left out
 * here takes the default that its reader gives.
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
}
