package com.zenvobex.modulebase.bean;

/**
 * Result of an image upload, parsed with fastjson. name is the stored file name sent back in
 * later requests.
 */
public class UploadFileBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
