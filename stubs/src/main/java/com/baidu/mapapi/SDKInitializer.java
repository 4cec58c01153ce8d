/*
 * Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu map SDK (native code and Baidu's
 * servers in the real one). Only initialize(Context), which the app calls before inflating a
 * layout that holds a MapView.
 */
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.stub.MapSdkState;

/**
 * Sets up the map SDK for the process; a MapView cannot be created before this ran.
 */
public class SDKInitializer {

    private SDKInitializer() {
    }

    /**
     * Initialises the SDK with the application context of the given context.
     *
     * @throws IllegalArgumentException when context is null, as the real SDK does
     */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        MapSdkState.init(context);
    }
}
