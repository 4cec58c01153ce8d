package com.zenvobex.modulebase.bean;

/**
 * Order counts for the "mine" page badges: flag1 waiting for payment, flag2 waiting for
 * delivery, flag3 waiting for receipt. A count of 0 or less hides its badge.
 */
public class OrderStatusNumber {
    private int flag1;
    private int flag2;
    private int flag3;

    public int getFlag1() {
        return flag1;
    }

    public void setFlag1(int flag1) {
        this.flag1 = flag1;
    }

    public int getFlag2() {
        return flag2;
    }

    public void setFlag2(int flag2) {
        this.flag2 = flag2;
    }

    public int getFlag3() {
        return flag3;
    }

    public void setFlag3(int flag3) {
        this.flag3 = flag3;
    }
}
