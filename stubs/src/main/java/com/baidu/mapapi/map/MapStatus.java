/*
 * Stand-in for com.baidu.mapapi.map.MapStatus of the Baidu map SDK: what the map shows, i.e.
 * its centre and zoom level. Only the members the app reads.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * An immutable map state: the centre point and the zoom level.
 */
public final class MapStatus {

    /** Lowest and highest zoom level the map accepts. */
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    /** The map centre. */
    public final LatLng target;
    /** The zoom level, between 4 and 21; at 18 one pixel is about one meter. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom;
    }
}
