package com.zenvobex.modulebase.bean;

/**
 * A goods item of the integral (points) mall. price is the number of points it costs.
 */
public class IntegralMall {
    private String picture;
    private String introduce;
    private int price;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
