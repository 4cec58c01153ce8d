package com.zenvobex.modulebase.bean;

/**
 * The latest app version, parsed with fastjson. A code above the installed version code offers
 * the update.
 */
public class UpdateInfo {
    /**
     * Version code of the newest build.
     */
    private int code;
    /**
     * Spelled downLoadUrl, with a capital L.
     */
    private String downLoadUrl;
    /**
     * Text shown in the update dialog.
     */
    private String updateInfo;
    /**
     * 1 asks the user with a dialog, 2 downloads straight away; any other value does
     * nothing.
     */
    private int isMandatoryUpdate;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public int getIsMandatoryUpdate() {
        return isMandatoryUpdate;
    }

    public void setIsMandatoryUpdate(int isMandatoryUpdate) {
        this.isMandatoryUpdate = isMandatoryUpdate;
    }
}
