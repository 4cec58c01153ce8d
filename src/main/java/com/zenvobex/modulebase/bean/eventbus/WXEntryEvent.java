package com.zenvobex.modulebase.bean.eventbus;

/**
 * Posted on EventBus when WeChat returns an auth (login) response. It carries the auth code, which
 * the login screen exchanges for a token.
 */
public class WXEntryEvent {
    /**
     * The code from the WeChat auth response (SendAuth.Resp.code).
     */
    private String code;

    public WXEntryEvent() {
    }

    public WXEntryEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
