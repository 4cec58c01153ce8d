/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiDetailSearchResult of the Baidu map search SDK: the answer to a POI detail search.
 * The app never starts such a search, only implements the listener method, so the class has no
 * members and is never made.
 */
package com.baidu.mapapi.search.poi;

/**
 * The answer to a POI detail search.
 */
public class PoiDetailSearchResult {

    private PoiDetailSearchResult() {
    }
}
