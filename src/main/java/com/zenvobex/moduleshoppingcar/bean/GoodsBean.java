package com.zenvobex.moduleshoppingcar.bean;

/**
 * A goods row of the shopping car's quick adapter.
 */
public class GoodsBean {
    private String name;
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
