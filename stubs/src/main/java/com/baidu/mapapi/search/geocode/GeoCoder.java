/*
 * Stand-in for com.baidu.mapapi.search.geocode.GeoCoder of the Baidu map search SDK (Baidu's
 * servers in the real one). Reverse geocoding answers with the region and street address of the
 * nearest known place in baidu/places.tsv, delivered later on the main thread like the real SDK.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.stub.Places;
import com.baidu.stub.Places.Place;

/**
 * Turns points into addresses. Only the members the app calls.
 */
public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the address of option's point; the listener set when the answer arrives gets it.
     *
     * @return true, the request was sent
     * @throws IllegalArgumentException when option or its location is null
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or mLocation can not be null");
        }
        Place p = Places.nearest(option.location.latitude, option.location.longitude);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(p.fullAddress(), option.location);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (l != null) {
                    l.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Releases this geocoder: an answer still on its way is dropped.
     */
    public void destroy() {
        listener = null;
    }
}
