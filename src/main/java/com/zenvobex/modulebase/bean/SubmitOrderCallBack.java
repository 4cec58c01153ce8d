/*
 * Holds the data of one submitted order as getter and setter pairs: the order id and number,
 * several price amounts, the shop name and id, integer flags, an expiry string and a list of line
 * items of the inner type OrderGoodsInfos. No method computes or checks anything. Each setter
 * stores its argument as given and each getter returns the stored value, so no relation between
 * the price fields is enforced here.
 */
package com.zenvobex.modulebase.bean;

import java.util.List;

public class SubmitOrderCallBack {
    /**
     * Unset fields keep Java defaults: 0 for the ints, 0.0 for the doubles and null for the
     * strings. A reader therefore cannot tell zero from never set.
     */
    private String orderNumber;
    /**
     * Amounts are binary doubles, so sums can carry rounding error; for example 0.1 + 0.2 gives
     * 0.30000000000000004, which matters when totals are compared or formatted.
     */
    private double payPrice;
    private int id;
    /**
     * flag, isComment and isVip are plain ints rather than booleans, so any integer is stored and
     * returned unchanged; this class gives none of them a meaning.
     */
    private int flag;
    private int isComment;
    private double changePrice;
    private double totalPrice;
    private String shopInfoName;
    private int shopInfoId;
    private int isVip;
    /**
     * Kept as text; nothing here parses or checks it as a time.
     */
    private String expireTime;
    private double freightPrice;

    /**
     * Returns the stored list reference itself, so changes made through it alter this object's
     * items; it is null until set.
     */
    public List<OrderGoodsInfos> getOrderGoodsInfos() {
        return orderGoodsInfos;
    }

    public void setOrderGoodsInfos(List<OrderGoodsInfos> orderGoodsInfos) {
        this.orderGoodsInfos = orderGoodsInfos;
    }

    /**
     * The field is public as well as reachable through the accessors, so code can assign it
     * directly and skip the setter.
     */
    public List<OrderGoodsInfos> orderGoodsInfos;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getShopInfoName() {
        return shopInfoName;
    }

    public void setShopInfoName(String shopInfoName) {
        this.shopInfoName = shopInfoName;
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

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public int getShopInfoId() {
        return shopInfoId;
    }

    public void setShopInfoId(int shopInfoId) {
        this.shopInfoId = shopInfoId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    /**
     * A non-static inner class, so creating one in Java needs an enclosing SubmitOrderCallBack
     * instance, as in outer.new OrderGoodsInfos(). Each instance holds one line item: goods and
     * specification ids, names and picture, buyNumber, price and two after-sale ints.
     */
    public class OrderGoodsInfos {
        private int id;
        private int afterSaleType;
        private int isRefund;
        private String goodsSpecificationsInfoPicture;
        private int goodsSpecificationsInfoId;
        private int goodsInfoId;
        private String goodsInfoName;
        private String goodsSpecificationsInfoName;
        private int buyNumber;
        /**
         * Only stored; nothing in this class multiplies it by buyNumber or sums the items.
         */
        private double price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getGoodsSpecificationsInfoPicture() {
            return goodsSpecificationsInfoPicture;
        }

        public void setGoodsSpecificationsInfoPicture(String goodsSpecificationsInfoPicture) {
            this.goodsSpecificationsInfoPicture = goodsSpecificationsInfoPicture;
        }

        public int getGoodsSpecificationsInfoId() {
            return goodsSpecificationsInfoId;
        }

        public void setGoodsSpecificationsInfoId(int goodsSpecificationsInfoId) {
            this.goodsSpecificationsInfoId = goodsSpecificationsInfoId;
        }

        public int getGoodsInfoId() {
            return goodsInfoId;
        }

        public void setGoodsInfoId(int goodsInfoId) {
            this.goodsInfoId = goodsInfoId;
        }

        public String getGoodsInfoName() {
            return goodsInfoName;
        }

        public void setGoodsInfoName(String goodsInfoName) {
            this.goodsInfoName = goodsInfoName;
        }

        public String getGoodsSpecificationsInfoName() {
            return goodsSpecificationsInfoName;
        }

        public void setGoodsSpecificationsInfoName(String goodsSpecificationsInfoName) {
            this.goodsSpecificationsInfoName = goodsSpecificationsInfoName;
        }

        public int getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
