/*
 * Holds an invitation name and a time, both plain strings with getters and setters; the time is
 * neither parsed nor checked.
 */
package com.zenvobex.modulebase.bean;

public class InvitedFriends {
    private String invitationName;
    private String time;

    public String getInvitationName() {
        return invitationName;
    }

    public void setInvitationName(String invitationName) {
        this.invitationName = invitationName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
