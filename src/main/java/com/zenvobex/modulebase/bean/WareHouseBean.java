package com.zenvobex.modulebase.bean;

/**
 * A warehouse in a city. The nearest one to the chosen address becomes the delivery warehouse.
 */
public class WareHouseBean {
    private int id;
    private double longitude;
    private double latitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
