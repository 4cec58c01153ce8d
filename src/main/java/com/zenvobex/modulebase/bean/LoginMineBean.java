/*
 * Plain data holder for the logged-in user's counts and money figures, with one getter and one
 * setter per field and no logic between them.
 */
package com.zenvobex.modulebase.bean;

import java.io.Serializable;

/**
 * Figures for the logged-in "mine" page. Serializable because the recharge page receives it as
 * the "mLoginMineBean" extra.
 */
public class LoginMineBean implements Serializable {
    /**
     * Counts of favourited goods and shops; as ints they default to 0 when a reply leaves them
     * out.
     */
    private int goodsFavoriteNumber;
    private int shopFavoriteNumber;
    /** Wallet balance. */
    private double balance;
    /**
     * Commission is a double like balance, while integral (points) and the counts are whole
     * numbers.
     */
    private double commission;
    private int integral;
    /** Number of coupons held. */
    private int coupon;

    public int getGoodsFavoriteNumber() {
        return goodsFavoriteNumber;
    }

    public void setGoodsFavoriteNumber(int goodsFavoriteNumber) {
        this.goodsFavoriteNumber = goodsFavoriteNumber;
    }

    public int getShopFavoriteNumber() {
        return shopFavoriteNumber;
    }

    public void setShopFavoriteNumber(int shopFavoriteNumber) {
        this.shopFavoriteNumber = shopFavoriteNumber;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Stores the value as given, with no rounding or range check.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }
}
