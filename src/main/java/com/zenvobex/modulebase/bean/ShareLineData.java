package com.zenvobex.modulebase.bean;

/**
 * One name/value configuration entry, for example name "serverPhone", "serverQQ" or "link".
 * Callers compare name with equals, so it must not be null.
 */
public class ShareLineData {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
