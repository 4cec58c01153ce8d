package com.zenvobex.modulebase.bean;

/**
 * Header data of a shop page.
 */
public class ShopInfo {
    private String name;
    private String picture;
    /**
     * The shop type text shown under the name.
     */
    private String type;
    /**
     * 1 when the current user has collected the shop, 0 otherwise.
     */
    private int isFavorite;
    private int favoriteNumber;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getFavoriteNumber() {
        return favoriteNumber;
    }

    public void setFavoriteNumber(int favoriteNumber) {
        this.favoriteNumber = favoriteNumber;
    }
}
