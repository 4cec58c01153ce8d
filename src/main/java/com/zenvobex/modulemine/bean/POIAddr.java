/*
 * Plain holder for one nearby place: its name, street address, administrative areas, coordinates
 * and a selection flag, each read and written through a getter and setter with no checks.
 */
package com.zenvobex.modulemine.bean;

/**
 * A place near the map centre offered when picking a receiving address. checked is client-side
 * state marking the picked row.
 */
public class POIAddr {
    /**
     * Display name of the place, shown above addr.
     */
    private String name;
    private String province;
    private String city;
    private String district;
    /**
     * The street address shown under the name.
     */
    private String addr;
    private double latitude;
    private double longitude;
    /**
     * Defaults to false. The bean does not keep only one row checked, so clearing the other rows
     * is up to whoever sets it.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
