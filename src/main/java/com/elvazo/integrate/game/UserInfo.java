/*
 * Serializable login result holding account, channel label and session id, delivered to
 * GameSDKLoginListener.onLoginSuccess; every field stays null until set.
 */
package com.elvazo.integrate.game;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String loginAccount;
    /**
     * 渠道标识
     */
    private String channelLabel;

    private String sessionId;

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getChannelLabel() {
        return channelLabel;
    }

    public void setChannelLabel(String channelLabel) {
        this.channelLabel = channelLabel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // All three fields appear in the output, sessionId included, each quoted so that an unset
        // one prints as 'null'.
        return "UserInfo{" +
                "loginAccount='" + loginAccount + '\'' +
                ", channelLabel='" + channelLabel + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
