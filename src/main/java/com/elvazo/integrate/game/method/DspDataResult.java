/*
 * Filled by DspDataParser through the package-private field.
 */
package com.elvazo.integrate.game.method;

/**
 * 广告点击信息
 */
public class DspDataResult {
    String clickId;

    public String getClickId() {
        return clickId;
    }
}
