// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (the share SDK is not served and its
// service can't be reached): no share is ever started, so a forwarded activity result finds no
// share waiting for it and reports nothing.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Entry point of the share SDK, one per process.
 */
public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    /**
     * The process-wide instance.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Hands a result from a platform's app to the share waiting for it; with no share service
     * there is none, so nothing is reported.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "activity result " + requestCode + "/" + resultCode + ": no share in progress");
    }
}
