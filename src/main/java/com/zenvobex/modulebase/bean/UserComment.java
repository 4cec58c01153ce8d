package com.zenvobex.modulebase.bean;

import java.util.List;

/**
 * A user's comment on goods.
 */
public class UserComment {
    private String nickName;
    /**
     * The commenter's avatar. The comment's own images are in pictures.
     */
    private String picture;
    private String time;
    private String content;
    /**
     * Star rating given to a rating bar, so fractions are allowed.
     */
    private float score;
    /**
     * Image URLs of the comment. Used as an adapter list, so send an empty list rather than
     * null.
     */
    private List<String> pictures;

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

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
