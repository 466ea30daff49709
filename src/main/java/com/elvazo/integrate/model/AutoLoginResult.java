/*
 * Holds a login mode number, which is 0 until setMode is called.
 */
package com.elvazo.integrate.model;

/**
 * 登录模式：1 渠道登录，其它为 SDK 自有账号登录
 */
public class AutoLoginResult {
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
