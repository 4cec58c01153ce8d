package com.zenvobex.modulebase.bean;

/**
 * A shop or user coupon. id is the voucher id returned to the order page.
 */
public class GoodsCoupon {
    private int id;
    private String name;
    /**
     * Text, because the voucher page returns it as a String extra ("voucherPrice").
     */
    private String price;
    /** Coupon state; 1 is shown as used. */
    private int type;
    private String endTime;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
