/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiResult of the Baidu map search SDK: the answer to
 * a nearby or in-city POI search. Only getAllPoi, which the app reads.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * The places found.
 */
public class PoiResult {

    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois;
    }

    /** The places of this page, or null when nothing matched (as the real SDK reports it). */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
