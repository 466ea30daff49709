/*
 * Holds the update-check response. Several setters store into fields with other names: setCode,
 * setUpdateUrl, setUpdateType and setShowTime fill status, downloadUrl, coercionType and
 * showTiming.
 */
package com.elvazo.integrate.model;

/**
 * 强制更新信息。status 0 表示有更新；coercionType 2 为弱更新，其余为强更新；showTiming 为提示时机
 */
public class StrongUpdateResult {
    /**
     * Kept as text, so compare it with "0", not the number 0.
     */
    private String status;
    private String message;
    /**
     * gameId, gameName, versionName and message have setters but no getters.
     */
    private int gameId;
    private String gameName;
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String content;
    private String coercionType;
    private String showTiming;

    public String getStatus() {
        return status;
    }

    /**
     * Named setCode but sets status, which getStatus returns.
     */
    public void setCode(String code) {
        this.status = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Stores into downloadUrl, which getDownloadUrl reads back.
     */
    public void setUpdateUrl(String updateUrl) {
        this.downloadUrl = updateUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoercionType() {
        return coercionType;
    }

    /**
     * Stores into coercionType, which getCoercionType reads back.
     */
    public void setUpdateType(String updateType) {
        this.coercionType = updateType;
    }

    public String getShowTiming() {
        return showTiming;
    }

    /**
     * Stores into showTiming, which getShowTiming reads back.
     */
    public void setShowTime(String showTime) {
        this.showTiming = showTime;
    }
}
