/*
 * Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeResult of the Baidu map search SDK:
 * the address of a point. Only the getters the app reads.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * The answer to GeoCoder.reverseGeoCode.
 */
public class ReverseGeoCodeResult {

    private final String address;
    private final LatLng location;

    ReverseGeoCodeResult(String address, LatLng location) {
        this.address = address;
        this.location = location;
    }

    /** The formatted address, e.g. "广东省深圳市南山区文心五路33号" or "北京市海淀区中关村大街15号". */
    public String getAddress() {
        return address;
    }

    /** The point that was looked up. */
    public LatLng getLocation() {
        return location;
    }
}
