package com.zenvobex.modulebase.bean;

/**
 * One wallet balance transaction.
 */
public class WalletRecord {
    /**
     * 1 recharge (shown with +), 2 purchase (shown with -).
     */
    private int flag;
    /**
     * The amount as display text; a JSON number is read as its text.
     */
    private String transactionAmount1;
    private String time;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTransactionAmount1() {
        return transactionAmount1;
    }

    public void setTransactionAmount1(String transactionAmount1) {
        this.transactionAmount1 = transactionAmount1;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
