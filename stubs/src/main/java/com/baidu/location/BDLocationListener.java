/*
 * Stand-in for com.baidu.location.BDLocationListener of the Baidu location SDK: receives the
 * fixes of a LocationClient.
 */
package com.baidu.location;

/**
 * Receives location fixes, on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
