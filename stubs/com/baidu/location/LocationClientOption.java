/*
 * Stand-in for the location SDK's LocationClientOption (the SDK is not available): whether GPS is
 * used besides the network, and the interval between updates.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The interval between updates, in milliseconds. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
