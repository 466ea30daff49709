/*
 * Serializable order description handed to GameMethodInterface.pay, carrying amounts, identifiers,
 * an optional RoleInfo and free-form JSON in ext. Because JSONObject is not Serializable, ext is
 * transient, and the custom writeObject and readObject move it as a string after the default
 * fields and rebuild the JSONObject on read. All other members are plain accessors with no
 * validation.
 */
package com.elvazo.integrate.game;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfo implements Serializable {
    /**
     * 游戏服务器编号
     */
    private int gameServerId;
    /**
     * 该笔订单在开发商的唯一编号
     */
    private String cpOrderId;

    /**
     * 支付金额
     */
    private int totalFee;

    /**
     * 兑换比例
     */
    private int ratio;

    /**
     * 游戏货币名称
     */
    private String coinName;

    /**
     * 是否允许玩家更改购买数量，默认值为false
     */
    private boolean isChange = false;

    /**
     * 用户编号 当前登录的用户ID
     */
    private String userId;

    /**
     * 回调地址
     */
    @Deprecated
    private String callBackUrl;

    /**
     * 渠道的订单ID
     */
    private String channelOrderId;

    /**
     * 应用ID
     */
    private String appId;

    /**
     * Extra order data as JSON; toString prints it in full. It is serialized as its text.
     */
    private transient JSONObject ext;

    private RoleInfo roleInfo;

    /**
     * setIsChange and setChange both write the same isChange field, and isChange() reads it back,
     * so either setter can be used.
     */
    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    @Deprecated
    public String getCallBackUrl() {
        return callBackUrl;
    }

    @Deprecated
    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public int getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(int gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this PayInfo's ext.
     */
    public JSONObject getExt() {
        return ext;
    }

    public void setExt(JSONObject ext) {
        this.ext = ext;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    /**
     * Writes the default fields first and then ext as a String, or null when ext is null.
     * readObject must read in the same order, so any further write added here needs a matching
     * read there.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(ext == null ? null : ext.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast expects the String written by writeObject; a null written there comes back as
        // null and leaves ext null.
        String json = (String) in.readObject();
        try {
            ext = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        // roleInfo prints through RoleInfo.toString, nesting its fields in this output; a null
        // roleInfo prints as null.
        return "PayInfo{" +
                "gameServerId=" + gameServerId +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", totalFee=" + totalFee +
                ", ratio=" + ratio +
                ", coinName='" + coinName + '\'' +
                ", isChange=" + isChange +
                ", userId='" + userId + '\'' +
                ", callBackUrl='" + callBackUrl + '\'' +
                ", channelOrderId='" + channelOrderId + '\'' +
                ", appId='" + appId + '\'' +
                ", ext=" + ext +
                ", roleInfo=" + roleInfo +
                '}';
    }
}
