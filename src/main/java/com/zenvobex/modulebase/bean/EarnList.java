/*
 * Holds a nickname and a total commission, both as plain strings with getters and setters; the
 * commission is text, so it needs parsing before any arithmetic.
 */
package com.zenvobex.modulebase.bean;

public class EarnList {
    private String nickName;
    private String totalCommission;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }
}
