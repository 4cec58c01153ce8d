package com.zenvobex.modulebase.bean;

/**
 * A goods category of one shop returned by GoodsCategory/GetGoodsCategoryInfo.
 */
public class ShopCategory {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
