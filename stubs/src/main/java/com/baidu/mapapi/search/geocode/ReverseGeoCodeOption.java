/*
 * Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeOption of the Baidu map search SDK:
 * the point to look up with GeoCoder.reverseGeoCode. Only location(LatLng), which the app calls.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * The query of a reverse geocode.
 */
public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption() {
    }

    /** The point (bd09ll) whose address is wanted; required. */
    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
