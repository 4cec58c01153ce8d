package com.zenvobex.modulebase.bean;

/**
 * One commission record.
 */
public class WithDrawAccount {
    /**
     * 1 recharge commission, 2 commission from a subordinate's purchase.
     */
    private int type;
    private String time;
    /**
     * The commission as display text; a JSON number is read as its text.
     */
    private String transactionCommission1;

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

    public String getTransactionCommission1() {
        return transactionCommission1;
    }

    public void setTransactionCommission1(String transactionCommission1) {
        this.transactionCommission1 = transactionCommission1;
    }
}
