/*
 * Stand-in for com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener of the Baidu map
 * search SDK: receives GeoCoder answers on the main thread.
 */
package com.baidu.mapapi.search.geocode;

/**
 * Receives the answers of a GeoCoder.
 */
public interface OnGetGeoCoderResultListener {

    /** The answer to a forward geocode. */
    void onGetGeoCodeResult(GeoCodeResult result);

    /** The answer to reverseGeoCode. */
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
