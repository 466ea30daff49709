/*
 * Serializable bean for an order the server created, filled by OrderParser from the data object of
 * a successful response. Besides identifiers and a signature it carries params, time, a notify URL
 * and the order id as a string. OrderParser sets neither msg nor totalFee, so they stay null and 0
 * unless a caller sets them.
 */
package com.elvazo.integrate.model;

import java.io.Serializable;

/**
 * 解析返回的订单信息
 *
 */
public class OrderInfo implements Serializable{

    /**
     * OrderParser returns null for any non-zero code, so an instance it produces always holds 0
     * here.
     */
    private int result;
    private String msg;

    private String orderId;//订单id
    private String orderKey;//订单秘钥
    private String orderNumber;//订单编号
    private String sign;//签名
    /**
     * OrderParser fills every string field from data with an empty-string default, so after
     * parsing these are empty rather than null when a key is missing.
     */
    private String params;
    private String time;
    private String notifyUrl;
    private String orderIdString;
    private String noSign;

    /**
     * Parsing leaves this at 0, so the caller must supply the amount.
     */
    private int totalFee;//充值金额

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderIdString() {
        return orderIdString;
    }

    public void setOrderIdString(String orderIdString) {
        this.orderIdString = orderIdString;
    }

    public String getNoSign() {
        return noSign;
    }

    public void setNoSign(String noSign) {
        this.noSign = noSign;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
