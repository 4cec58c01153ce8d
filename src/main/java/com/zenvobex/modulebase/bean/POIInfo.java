package com.zenvobex.modulebase.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * A place found by a city keyword search. latitude and longitude are public because the search
 * page reads them directly; latLng holds the same point as a Parcelable LatLng for an Intent extra.
 */
public class POIInfo {
    private String name;
    private String address;
    public double latitude;
    public double longitude;
    private LatLng latLng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
