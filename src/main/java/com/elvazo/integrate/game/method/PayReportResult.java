/*
 * Has no getters, so its fields are visible only through toString.
 */
package com.elvazo.integrate.game.method;

/**
 * 支付结果上报的返回
 */
public class PayReportResult {
    String code;
    String message;

    @Override
    public String toString() {
        return "PayReportResult{code='" + code + "', message='" + message + "'}";
    }
}
