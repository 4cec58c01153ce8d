package com.zenvobex.modulebase.bean;

/**
 * The after-sale (refund) record of one ordered goods line.
 */
public class RefundProgress {
    private String goodsSpecificationsInfoPicture;
    private String goodsInfoName;
    private String goodsSpecificationsInfoName;
    /**
     * The reason the user gave for the refund.
     */
    private String noteInfo;
    /**
     * What was paid for the goods line.
     */
    private double payPrice;
    /**
     * The refund amount asked for.
     */
    private double price;
    /**
     * 2 processing, 3 refunded, 4 refused; any other value is shown as cancelled.
     */
    private int isRefund;

    public String getGoodsSpecificationsInfoPicture() {
        return goodsSpecificationsInfoPicture;
    }

    public void setGoodsSpecificationsInfoPicture(String goodsSpecificationsInfoPicture) {
        this.goodsSpecificationsInfoPicture = goodsSpecificationsInfoPicture;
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

    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }
}
