/*
 * Stand-in for com.baidu.location.BDLocation of the Baidu location SDK: one location fix, made
 * by the LocationClient stand-in. Only the getters the app calls.
 */
package com.baidu.location;

import java.util.List;

/**
 * A fix: position, accuracy, time and, when the client's options ask for them, the address,
 * a description and nearby places. Values not asked for, or not known, are null.
 */
public class BDLocation {

    /** Fix types returned by getLocType, as in the real SDK. */
    static final int TYPE_GPS_LOCATION = 61;
    static final int TYPE_NONE = 62;
    static final int TYPE_NETWORK_LOCATION = 161;
    /** The latitude and longitude of a failed fix in the real SDK. */
    static final double NO_POSITION = 4.9E-324;

    String time;
    String locationId;
    int locType = TYPE_NONE;
    double latitude = NO_POSITION;
    double longitude = NO_POSITION;
    float radius;
    String addrStr;
    String country;
    String countryCode;
    String province;
    String city;
    String cityCode;
    String district;
    String street;
    String streetNumber;
    String locationDescribe;
    List<Poi> poiList;

    BDLocation() {
    }

    /** When the fix was made, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    /** An id of this fix. */
    public String getLocationID() {
        return locationId;
    }

    /** 61 for a GPS fix, 161 for a network fix, 62 when no position could be found. */
    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in meters. */
    public float getRadius() {
        return radius;
    }

    /** The full address, e.g. "中国广东省深圳市南山区文心五路33号". */
    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    /** "0" for China, as Baidu numbers it. */
    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    /** The city with its "市", e.g. "深圳市". */
    public String getCity() {
        return city;
    }

    /** Baidu's city code, e.g. "340" for Shenzhen. */
    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    /** Where the fix is in words, e.g. "在海岸城购物中心附近". */
    public String getLocationDescribe() {
        return locationDescribe;
    }

    /** Known places near the fix, nearest first. */
    public List<Poi> getPoiList() {
        return poiList;
    }

    /** Always null: the stand-in never locates indoors. */
    public String getBuildingID() {
        return null;
    }

    /** Always null: the stand-in never locates indoors. */
    public String getBuildingName() {
        return null;
    }

    /** Always null: the stand-in never locates indoors. */
    public String getFloor() {
        return null;
    }
}
