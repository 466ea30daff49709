/*
 * Holds a device id that is set once in the constructor.
 */
package com.elvazo.integrate.model;

/**
 * 开发商拓展回调的返回信息
 */
public class DevelopResponseInfo {
    private final String deviceId;

    public DevelopResponseInfo(String deviceId) {
        this.deviceId = deviceId;
    }
}
