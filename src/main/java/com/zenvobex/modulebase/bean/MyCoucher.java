package com.zenvobex.modulebase.bean;

/**
 * A coupon (voucher) owned by the user.
 */
public class MyCoucher {
    /**
     * Note the capital ID: the JSON key is voucherID. Returned to the order page as the
     * "voucherId" int extra.
     */
    private int voucherID;
    private String name;
    /**
     * Kept as text because it is returned as the "voucherPrice" String extra, which the order
     * page reads with getStringExtra.
     */
    private String price1;
    /**
     * Shown after "有效期至" as given; nothing here parses it.
     */
    private String endTime;
    /**
     * 1 means the coupon has been used; any other value means unused.
     */
    private int isUse;

    public int getVoucherID() {
        return voucherID;
    }

    public void setVoucherID(int voucherID) {
        this.voucherID = voucherID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }
}
