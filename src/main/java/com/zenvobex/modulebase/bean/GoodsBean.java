package com.zenvobex.modulebase.bean;

/**
 * A goods summary as listed in search, recommendation, activity and browsing-history lists. id is
 * the goods id handed to the detail page.
 */
public class GoodsBean {
    private int id;
    private int categoryInfoId;
    private String name;
    private String picture;
    /** Popularity count shown as "N热度". */
    private int heat;
    private int salesVolume;
    private double minPrice;
    private double vipMinPrice;
    /**
     * 0 means the goods is in no activity; lists then show the VIP price instead.
     */
    private double activityMinPrice;
    /**
     * Text rather than a number: the history list sets it straight into a TextView.
     */
    private String maxPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryInfoId() {
        return categoryInfoId;
    }

    public void setCategoryInfoId(int categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getVipMinPrice() {
        return vipMinPrice;
    }

    public void setVipMinPrice(double vipMinPrice) {
        this.vipMinPrice = vipMinPrice;
    }

    public double getActivityMinPrice() {
        return activityMinPrice;
    }

    public void setActivityMinPrice(double activityMinPrice) {
        this.activityMinPrice = activityMinPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }
}
