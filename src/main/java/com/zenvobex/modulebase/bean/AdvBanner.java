package com.zenvobex.modulebase.bean;

/**
 * A home banner picture. flag 99999 marks the single advertisement image; any other flag puts the
 * picture in the carousel.
 */
public class AdvBanner {
    private int flag;
    private String picture;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
