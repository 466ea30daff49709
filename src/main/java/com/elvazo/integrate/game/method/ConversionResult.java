/*
 * Set only by ConversionParser; ret is -1 when the response had none.
 */
package com.elvazo.integrate.game.method;

/**
 * 转化上报结果，ret 为 0 表示成功
 */
public class ConversionResult {
    int ret;

    public int getRet() {
        return ret;
    }
}
