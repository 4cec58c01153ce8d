/*
 * Holds one order as plain fields, plus a list of goods lines held as nested OrderGoodsInfos
 * objects. Each accessor reads or writes exactly one field, with no checks, conversions or derived
 * values. Before any setter runs, number fields read 0 and text fields and the list read null. No
 * call order is required, and the only state is the fields themselves.
 */
package com.zenvobex.modulebase.bean;

import java.util.List;

/**
 * Full details of one order: receiver, shipping, amounts and goods lines.
 */
public class OrderDetail {
    /**
     * Order state. After-sale is offered only for 2, 3 and 4.
     */
    private int flag;
    /**
     * 1 wallet, 2 Alipay, 3 WeChat; any other value means not paid.
     */
    private int payType;
    /**
     * The order number is kept as text, so leading zeros or letters survive unchanged.
     */
    private String orderNumber;
    /**
     * Both times are plain strings and nothing here parses or compares them.
     */
    private String time;
    private String payTime;
    private String consignee;
    private String phoneNumber;
    /**
     * The address stays in four separate parts and nothing here joins them into one line.
     */
    private String province;
    private String city;
    private String district;
    private String detailedAddress;
    /**
     * Name of the delivery company.
     */
    private String shipName;
    /**
     * The express tracking number.
     */
    private String shipNumber;
    /**
     * Amounts are stored as sent; nothing here recomputes one from the others.
     */
    private double totalPrice;
    /**
     * No amount is checked against another. For example, total 100, freight 10, coupon 5 and pay
     * 80 are all kept as given, even though 100 + 10 − 5 is 105.
     */
    private double freightPrice;
    private double payPrice;
    private double couponPrice;
    /**
     * Stays null until setOrderGoodsInfos runs.
     */
    private List<OrderGoodsInfos> orderGoodsInfos;

    /**
     * Returns 0 if never set, which is outside 2 to 4, so such an order offers no after-sale.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * An unset value of 0 falls under "any other value", so it reads as not paid.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns null when never set, so a caller that shows it should be ready for that.
     */
    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipNumber() {
        return shipNumber;
    }

    public void setShipNumber(String shipNumber) {
        this.shipNumber = shipNumber;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it also change this order. It may
     * be null.
     */
    public List<OrderGoodsInfos> getOrderGoodsInfos() {
        return orderGoodsInfos;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setOrderGoodsInfos(List<OrderGoodsInfos> orderGoodsInfos) {
        this.orderGoodsInfos = orderGoodsInfos;
    }

    /**
     * One goods line of the order. Static, so Gson can build it without an enclosing order.
     */
    public static class OrderGoodsInfos {
        /**
         * The order goods line id, used to look up its after-sale progress.
         */
        private int id;
        /**
         * The specification id is a separate number from the line id above.
         */
        private int goodsSpecificationsInfoId;
        private String goodsInfoName;
        private String goodsSpecificationsInfoName;
        private String goodsSpecificationsInfoPicture;
        /**
         * Quantity of this line. No field holds the line total, so price 12.5 with buyNumber 2
         * gives 25 only if a caller multiplies.
         */
        private int buyNumber;
        /**
         * Unit price, passed on as the "goodsPrice" double extra.
         */
        private double price;
        /**
         * 1 means after-sale can still be applied for; any other value shows the progress link.
         */
        private int isRefund;

        /**
         * Returns the line id, not goodsSpecificationsInfoId.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoodsSpecificationsInfoId() {
            return goodsSpecificationsInfoId;
        }

        public void setGoodsSpecificationsInfoId(int goodsSpecificationsInfoId) {
            this.goodsSpecificationsInfoId = goodsSpecificationsInfoId;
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

        public String getGoodsSpecificationsInfoPicture() {
            return goodsSpecificationsInfoPicture;
        }

        public void setGoodsSpecificationsInfoPicture(String goodsSpecificationsInfoPicture) {
            this.goodsSpecificationsInfoPicture = goodsSpecificationsInfoPicture;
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

        /**
         * Returns 0 when never set, which falls under "any other value" and so shows the progress
         * link.
         */
        public int getIsRefund() {
            return isRefund;
        }

        /**
         * Stores the value as given, so any int is accepted.
         */
        public void setIsRefund(int isRefund) {
            this.isRefund = isRefund;
        }
    }
}
