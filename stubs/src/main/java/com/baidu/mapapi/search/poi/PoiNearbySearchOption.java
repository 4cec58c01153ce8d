/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiNearbySearchOption of the Baidu map search SDK:
 * the query of PoiSearch.searchNearby. Only the builder setters the app calls.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Places matching a keyword within a radius of a point, nearest first.
 */
public class PoiNearbySearchOption {

    String keyword;
    LatLng location;
    /** Meters. */
    int radius = 1000;
    int pageCapacity = 10;

    public PoiNearbySearchOption() {
    }

    /** Text looked for in the place's name or address; required. */
    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** The centre of the search; required. */
    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** The search radius in meters (default 1000). */
    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Results per page (default 10); the first page is returned. */
    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
