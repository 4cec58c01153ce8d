/*
 * Stand-in for com.baidu.mapapi.search.geocode.GeoCodeResult of the Baidu map search SDK: the
 * answer to a forward geocode. The app never starts one, only implements the listener method,
 * so the class has no members and is never made.
 */
package com.baidu.mapapi.search.geocode;

/**
 * The position of an address.
 */
public class GeoCodeResult {

    private GeoCodeResult() {
    }
}
