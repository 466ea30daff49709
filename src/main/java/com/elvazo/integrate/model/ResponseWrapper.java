/*
 * Stores code, message and data through setters only; none of them can be read back outside this
 * class.
 */
package com.elvazo.integrate.model;

/**
 * 通用返回：code、message 和 data 文本
 */
public class ResponseWrapper {
    private int code;
    private String message;
    private String data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(String data) {
        this.data = data;
    }
}
