package com.zenvobex.modulebase.bean;

/**
 * One integral (points) transaction. flag 1 is a recharge (+) and 2 a spend (-);
 * transactionIntegral is the unsigned amount.
 */
public class IntegralRecord {
    private int flag;
    private int transactionIntegral;
    private String time;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getTransactionIntegral() {
        return transactionIntegral;
    }

    public void setTransactionIntegral(int transactionIntegral) {
        this.transactionIntegral = transactionIntegral;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
