/*
 * Stand-in support, not part of any Baidu API: remembers whether the stand-in for the Baidu map
 * SDK's com.baidu.mapapi.SDKInitializer has been given the application context, which the map
 * view stand-in requires as the real SDK does.
 */
package com.baidu.stub;

import android.content.Context;

/**
 * Process-wide state of the map SDK stand-in.
 */
public final class MapSdkState {

    private static volatile Context appContext;

    private MapSdkState() {
    }

    /** Records the application context passed to SDKInitializer.initialize. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether SDKInitializer.initialize has run in this process. */
    public static boolean isInitialized() {
        return appContext != null;
    }
}
