// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.Fresco (the real one loads native
// image libraries that can't load here): initialize only records, once per process, that it ran.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.util.Log;

/**
 * Fresco image pipeline set-up.
 */
public final class Fresco {

    private static final String TAG = "Fresco";
    private static volatile boolean sInitialized;

    private Fresco() {
    }

    /**
     * Sets up the pipeline for the process; later calls are ignored.
     */
    public static synchronized void initialize(Context context) {
        if (sInitialized) {
            Log.d(TAG, "already initialized");
            return;
        }
        sInitialized = true;
        Log.d(TAG, "initialized");
    }
}
