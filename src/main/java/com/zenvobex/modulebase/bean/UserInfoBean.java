package com.zenvobex.modulebase.bean;

/**
 * The logged-in user's details, cached into preferences after login.
 */
public class UserInfoBean {
    /**
     * Held as text because it is stored with SpUtils.putString as "uid". A numeric JSON id
     * is read as its text.
     */
    private String id;
    /**
     * The phone number the user logs in with.
     */
    private String userName;
    private String nickName;
    private String picture;
    /**
     * 2 means VIP; every other value means not VIP.
     */
    private int isVip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
