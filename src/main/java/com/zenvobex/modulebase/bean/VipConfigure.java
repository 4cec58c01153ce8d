package com.zenvobex.modulebase.bean;

/**
 * The VIP offer shown on the apply-for-VIP page, parsed with fastjson.
 */
public class VipConfigure {
    /**
     * Sent back as VipConfigureId when buying.
     */
    private int id;
    private String content;
    private double presentPrice;
    private double originalPrice;
    /**
     * Picture URL text. The caller strips square brackets, so "[a.jpg]" becomes one URL.
     */
    private String pictures;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(double presentPrice) {
        this.presentPrice = presentPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }
}
