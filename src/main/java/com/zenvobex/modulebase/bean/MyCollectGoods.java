package com.zenvobex.modulebase.bean;

/**
 * A goods entry in the user's collection, also used for the boutique goods list. Rows show the
 * picture, name and maximum price, and a tap opens the goods by goodsInfoId.
 */
public class MyCollectGoods {
    /**
     * The goods info id passed on as the "goodsId" extra, not the id of the collection entry.
     */
    private int goodsInfoId;
    private String name;
    private String picture;
    private double maxPrice;

    public int getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(int goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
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

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }
}
