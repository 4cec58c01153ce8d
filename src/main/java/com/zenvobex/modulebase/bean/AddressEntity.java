package com.zenvobex.modulebase.bean;

import java.io.Serializable;

/**
 * A receiving address. Serializable because it travels as the "Address" intent extra, and it is
 * also rebuilt with fastjson from a loosely typed response, so it keeps a no-arg constructor and
 * setters for every field.
 */
public class AddressEntity implements Serializable {
    private int id;
    private String consignee;
    private String phoneNumber;
    private String province;
    private String city;
    private String district;
    private String detailedAddress;
    /**
     * Text, not a number: callers compare it with equals("1") to find the default address, so it
     * must not be null.
     */
    private String isDefault;
    /**
     * Coordinates are kept as text, the same form the map picker hands back.
     */
    private String latitude;
    private String longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
