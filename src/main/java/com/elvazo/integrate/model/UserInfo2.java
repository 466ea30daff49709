/*
 * Serializable bean for the user information returned by a login call, filled by UserInfoParser.
 * Every field, including code, doubtable and needOtherContact, is a String, so flags arrive as
 * text and must be compared as strings. When the response has no data object, only code and
 * message are set and the rest stay null.
 */
package com.elvazo.integrate.model;

import java.io.Serializable;

/**
 * 登录接口返回的用户信息
 *
 */
public class UserInfo2 implements Serializable {

    /**
     * Empty string when the response has no code key, because the parser reads it with optString.
     */
    private String code;
    private String message;

    private String loginAccount;
    private String nickName;
    private String showUser;//展示账号
    private String  coreUser;
    private String sessionId;
    private String openId;
    /**
     * Kept as the raw text the server sent; no conversion to boolean happens.
     */
    private String needOtherContact;
    /**
     * Text form of the flag, unlike LoginResult, which stores doubtable as a boolean.
     */
    private String doubtable;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShowUser() {
        return showUser;
    }

    public void setShowUser(String showUser) {
        this.showUser = showUser;
    }

    public String getCoreUser() {
        return coreUser;
    }

    public void setCoreUser(String coreUser) {
        this.coreUser = coreUser;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNeedOtherContact() {
        return needOtherContact;
    }

    public void setNeedOtherContact(String needOtherContact) {
        this.needOtherContact = needOtherContact;
    }


    public String getDoubtable() {
        return doubtable;
    }

    public void setDoubtable(String doubtable) {
        this.doubtable = doubtable;
    }
}
