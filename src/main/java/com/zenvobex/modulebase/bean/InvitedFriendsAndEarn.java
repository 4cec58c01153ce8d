package com.zenvobex.modulebase.bean;

/**
 * Invitation summary: how many users the current user has invited and the commission earned.
 */
public class InvitedFriendsAndEarn {
    private int userNumber;
    private double totalCommission;

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public double getTotalCommission() {
        return totalCommission;
    }
}
