/*
 * Stand-in for com.baidu.mapapi.search.core.PoiInfo of the Baidu map search SDK: one place in a
 * POI search result. Public fields as in the real class; getters only for what the app reads.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A point of interest: its name, street address, region and position (bd09ll).
 */
public class PoiInfo {

    public String name;
    /** Street-level address, e.g. "中关村大街15号". */
    public String address;
    public String province;
    public String city;
    /** The district, e.g. "海淀区". */
    public String area;
    public LatLng location;

    public PoiInfo() {
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public LatLng getLocation() {
        return location;
    }
}
