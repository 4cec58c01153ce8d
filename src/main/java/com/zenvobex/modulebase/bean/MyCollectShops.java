package com.zenvobex.modulebase.bean;

/**
 * A shop in the user's collection. A tap opens the shop by shopInfoId.
 */
public class MyCollectShops {
    private int shopInfoId;
    private String name;
    private String picture;
    /**
     * How many users follow the shop, shown as "N人已关注".
     */
    private int favoriteNumber;

    public int getShopInfoId() {
        return shopInfoId;
    }

    public void setShopInfoId(int shopInfoId) {
        this.shopInfoId = shopInfoId;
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

    public int getFavoriteNumber() {
        return favoriteNumber;
    }

    public void setFavoriteNumber(int favoriteNumber) {
        this.favoriteNumber = favoriteNumber;
    }
}
