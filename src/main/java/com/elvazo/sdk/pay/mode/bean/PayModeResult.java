/*
 * Immutable holder of one pay mode, read through getMode.
 */
package com.elvazo.sdk.pay.mode.bean;

/**
 * 支付方式，-1 表示未取到
 */
public class PayModeResult {
    private final int mode;

    public PayModeResult(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
