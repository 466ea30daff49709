/*
 * Carries the order fields set by PayOrderParser; when it is built there, orderId and orderUrl are
 * empty strings rather than null.
 */
package com.elvazo.integrate.game.method;

/**
 * 下单结果，retCode 为 "0" 时成功
 */
public class PayOrderResult {
    String retCode;
    String orderId;
    String orderUrl;

    public String getRetCode() {
        return retCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    @Override
    public String toString() {
        return "PayOrderResult{retCode='" + retCode + "', orderId='" + orderId + "', orderUrl='" + orderUrl + "'}";
    }
}
