package com.zenvobex.modulebase.bean;

/**
 * Invitation summary: how many users the current user has invited.
 */
public class InvitedFriendsAndEarn {
    private int userNumber;

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }
}
