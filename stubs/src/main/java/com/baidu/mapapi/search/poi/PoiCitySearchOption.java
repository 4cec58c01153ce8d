/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiCitySearchOption of the Baidu map search SDK:
 * the query of PoiSearch.searchInCity. Only the builder setters the app calls.
 */
package com.baidu.mapapi.search.poi;

/**
 * Places in one city matching a keyword.
 */
public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageCapacity = 10;

    public PoiCitySearchOption() {
    }

    /** The city, with or without the trailing "市"; required. */
    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    /** Text looked for in the place's name or address; required. */
    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** Results per page (default 10); the first page is returned. */
    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
