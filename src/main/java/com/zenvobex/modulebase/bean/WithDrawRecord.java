package com.zenvobex.modulebase.bean;

/**
 * One commission withdrawal.
 */
public class WithDrawRecord {
    /**
     * 1 in progress, 2 paid out, 3 refused.
     */
    private int type;
    private String time;
    /**
     * The amount as display text; a JSON number is read as its text.
     */
    private String price1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }
}
