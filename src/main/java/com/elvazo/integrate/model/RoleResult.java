/*
 * Stores a result number and a message through setters; neither has a getter.
 */
package com.elvazo.integrate.model;

/**
 * 角色上报接口的返回
 */
public class RoleResult {
    private int result;
    private String msg;

    public void setResult(int result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
