/*
 * Stand-in for com.baidu.mapapi.map.Marker of the Baidu map SDK. The app only declares Marker
 * fields and listener parameters and never adds an overlay, so no marker is ever made and the
 * class has no members.
 */
package com.baidu.mapapi.map;

/**
 * A marker overlay on the map.
 */
public final class Marker {

    private Marker() {
    }
}
