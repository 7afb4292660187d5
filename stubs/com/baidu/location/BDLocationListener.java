/*
 * Stand-in for the location SDK's BDLocationListener (the SDK is not available): receives fixes
 * from a LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
