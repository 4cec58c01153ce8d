package com.zenvobex.modulebase.bean;

/**
 * One message in an after-sale consultation history. who is 1 for the user and 2 for the
 * merchant.
 */
public class HistoryConsult {
    private int who;
    private String time;
    private String content;

    public int getWho() {
        return who;
    }

    public void setWho(int who) {
        this.who = who;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
