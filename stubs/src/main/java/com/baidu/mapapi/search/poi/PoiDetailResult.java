/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiDetailResult of the Baidu map search SDK: the (older) answer to a POI detail search.
 * The app never starts such a search, only implements the listener method, so the class has no
 * members and is never made.
 */
package com.baidu.mapapi.search.poi;

/**
 * The (older) answer to a POI detail search.
 */
public class PoiDetailResult {

    private PoiDetailResult() {
    }
}
