/*
 * Stand-in for com.baidu.location.Poi of the Baidu location SDK: a place near a fix, as listed by
 * BDLocation.getPoiList. The app calls getPoiList but reads nothing from the entries, so the
 * class has no getters; toString gives the name.
 */
package com.baidu.location;

/**
 * A known place near the fix.
 */
public class Poi {

    private final String name;

    Poi(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
