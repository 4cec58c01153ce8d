package com.zenvobex.modulebase.bean;

/**
 * A user's bank card. Screens also build local entries with only bankName set (the wallet entry
 * uses id 0), so bankCardNumber may be null.
 */
public class BankCard {
    private int id;
    private String bankName;
    private String bankCardNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }
}
