package com.zenvobex.modulebase.utils;

import android.util.Log;

/**
 * Error-level log helper. A null message is logged as "null" instead of failing.
 */
public class L {

    private static final String TAG = "shop";

    private L() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
