/*
 * Carries one order: its id and number, shop id and name, note, int flags, expiry, three double
 * prices and an int freight price, plus a list of line items of the inner OrderGoodsInfos type.
 * Both types are Serializable and only store what the setters put in. No total, pay or change
 * price is computed from the line items, so those values are whatever was set. Line items are
 * reached only through the list returned by getOrderGoodsInfos.
 */
package com.zenvobex.modulebase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; any field change
 * alters it and stops copies serialized earlier from being read back.
 */
public class GoodsOrder implements Serializable {

    /**
     * expireTime is an int with no unit stated here; flag, isVip and isComment are ints whose
     * values the class never checks.
     */
    private int expireTime;
    private int flag;
    /**
     * freightPrice is an int while the other prices are doubles, so it cannot hold a fraction; a
     * value of 12.5 would need a cast from double and become 12.
     */
    private int freightPrice;
    private int id;
    private int shopInfoId;
    private int isVip;
    private String noteInfo;
    private String shopInfoName;
    private String orderNumber;
    private double payPrice;
    private double totalPrice;
    private double changePrice;
    /**
     * Stored by reference and serialized with the order; it stays null until setOrderGoodsInfos is
     * called.
     */
    private List<OrderGoodsInfos> orderGoodsInfos;
    private int isComment;

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(int freightPrice) {
        this.freightPrice = freightPrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopInfoId() {
        return shopInfoId;
    }

    public void setShopInfoId(int shopInfoId) {
        this.shopInfoId = shopInfoId;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public String getShopInfoName() {
        return shopInfoName;
    }

    public void setShopInfoName(String shopInfoName) {
        this.shopInfoName = shopInfoName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(double changePrice) {
        this.changePrice = changePrice;
    }

    /**
     * Returns the live list, so callers that add or remove items change this order directly.
     */
    public List<OrderGoodsInfos> getOrderGoodsInfos() {
        return orderGoodsInfos;
    }

    public void setOrderGoodsInfos(List<OrderGoodsInfos> orderGoodsInfos) {
        this.orderGoodsInfos = orderGoodsInfos;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to a GoodsOrder and must be
     * created as order.new OrderGoodsInfos(). Serializing a line item therefore also serializes
     * its whole enclosing order.
     */
    public class OrderGoodsInfos implements Serializable {
        /**
         * afterSaleType and isRefund are ints; no value range is checked.
         */
        private int afterSaleType;
        private int buyNumber;
        private int goodsInfoId;
        private String goodsInfoName;
        private int goodsSpecificationsInfoId;
        private String goodsSpecificationsInfoName;
        private String goodsSpecificationsInfoPicture;
        private int id;
        private int isRefund;
        /**
         * price is a String here, unlike the double prices on the order, so it must be parsed
         * before any arithmetic.
         */
        private String price;

        public int getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public String getGoodsInfoName() {
            return goodsInfoName;
        }

        public void setGoodsInfoName(String goodsInfoName) {
            this.goodsInfoName = goodsInfoName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getAfterSaleType() {
            return afterSaleType;
        }

        public void setAfterSaleType(int afterSaleType) {
            this.afterSaleType = afterSaleType;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(int isRefund) {
            this.isRefund = isRefund;
        }

        public int getGoodsSpecificationsInfoId() {
            return goodsSpecificationsInfoId;
        }

        public void setGoodsSpecificationsInfoId(int goodsSpecificationsInfoId) {
            this.goodsSpecificationsInfoId = goodsSpecificationsInfoId;
        }

        public String getGoodsSpecificationsInfoName() {
            return goodsSpecificationsInfoName;
        }

        public void setGoodsSpecificationsInfoName(String goodsSpecificationsInfoName) {
            this.goodsSpecificationsInfoName = goodsSpecificationsInfoName;
        }

        public String getGoodsSpecificationsInfoPicture() {
            return goodsSpecificationsInfoPicture;
        }

        public void setGoodsSpecificationsInfoPicture(String goodsSpecificationsInfoPicture) {
            this.goodsSpecificationsInfoPicture = goodsSpecificationsInfoPicture;
        }

        public int getGoodsInfoId() {
            return goodsInfoId;
        }

        public void setGoodsInfoId(int goodsInfoId) {
            this.goodsInfoId = goodsInfoId;
        }
    }
}
