/*
 * Stand-in for com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener of the Baidu map search
 * SDK: receives PoiSearch answers on the main thread.
 */
package com.baidu.mapapi.search.poi;

/**
 * Receives the answers of a PoiSearch.
 */
public interface OnGetPoiSearchResultListener {

    /** The answer to searchNearby or searchInCity. */
    void onGetPoiResult(PoiResult result);

    /** The answer to a detail search (older form). */
    void onGetPoiDetailResult(PoiDetailResult result);

    /** The answer to a detail search. */
    void onGetPoiDetailResult(PoiDetailSearchResult result);

    /** The answer to an indoor search. */
    void onGetPoiIndoorResult(PoiIndoorResult result);
}
