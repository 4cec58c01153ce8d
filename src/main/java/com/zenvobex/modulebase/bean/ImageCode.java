package com.zenvobex.modulebase.bean;

/**
 * Response of the picture verification-code request: the key that names the code on the server and
 * the picture that shows it.
 */
public class ImageCode {
    private String key;
    private String image;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
