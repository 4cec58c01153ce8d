package com.zenvobex.modulebase.bean;

import java.util.List;

/**
 * One home-page activity section with its goods. goodsType picks the row layout in the list
 * adapter (0 horizontal strip, 1 grid); the fragments overwrite it by position after loading.
 */
public class ActivityInfo {
    /**
     * Public because the list adapter reads the field directly. A value other than 0 or 1 matches
     * no row layout.
     */
    public int goodsType;
    /**
     * Callers call size() on this list, so a missing list in the response must not be left null
     * by the server.
     */
    private List<Goods> goods;

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * A goods entry inside an activity section. id is the goods id handed to the detail page.
     */
    public static class Goods {
        private int id;
        private String name;
        private String picture;
        private double minPrice;
        private double vipMinPrice;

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

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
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
    }
}
