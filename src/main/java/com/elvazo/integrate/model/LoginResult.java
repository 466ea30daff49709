/*
 * Holds the outcome of a login call as LoginResultParser fills it. The result code and message are
 * always set. The account, session, open-id, device and flag fields are filled only when the code
 * is 0. It is a plain bean with no validation: ints default to 0 except isNew, which starts at -1,
 * and booleans default to false.
 */
package com.elvazo.integrate.model;

/**
 * 封装返回的Login信息
 *
 */
public class LoginResult{

    /**
     * 0 means success. LoginResultParser stores -1 here when the response has no code key.
     */
    private int result;
    /**
     * LoginResultParser sets this to the same value as coreUser.
     */
    private String loginAccount;
    private String userAccount;
    private String channelOpenId;
    private String message;
    private String  coreUser;
    private String sessionId;
    private String additional;
    private String openId;
    private String doubtableId;
    /**
     * LoginResultParser also writes this value into the shared Constants.DEVICE_ID.
     */
    private String deviceId;
    /**
     * 是否是新用户，未设置时为 -1
     */
    private int isNew = -1;
    /**
     * Taken from is_register; it is false both when the server says false and when the key is
     * absent.
     */
    private boolean registered;

    /**
     * Read with optBoolean, so a missing doubtable key also gives false.
     */
    private boolean doubtable;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getChannelOpenId() {
        return channelOpenId;
    }

    public void setChannelOpenId(String channelOpenId) {
        this.channelOpenId = channelOpenId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getIsNew() {
        return isNew;
    }

    /**
     * LoginResultParser writes 0 when is_new is missing, so -1 survives only on results whose code
     * is not 0.
     */
    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public String getCoreUser() {
        return coreUser;
    }

    public void setCoreUser(String coreUser) {
        this.coreUser = coreUser;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean isRegistered) {
        this.registered = isRegistered;
    }

    public String getDoubtableId() {
        return doubtableId;
    }

    public void setDoubtableId(String doubtableId) {
        this.doubtableId = doubtableId;
    }

    public boolean isDoubtable() {
        return doubtable;
    }

    public void setDoubtable(boolean doubtable) {
        this.doubtable = doubtable;
    }
}
