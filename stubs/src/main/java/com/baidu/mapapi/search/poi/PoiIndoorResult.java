/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiIndoorResult of the Baidu map search SDK: the answer to an indoor POI search.
 * The app never starts such a search, only implements the listener method, so the class has no
 * members and is never made.
 */
package com.baidu.mapapi.search.poi;

/**
 * The answer to an indoor POI search.
 */
public class PoiIndoorResult {

    private PoiIndoorResult() {
    }
}
