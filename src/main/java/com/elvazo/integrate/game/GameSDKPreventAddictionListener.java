package com.elvazo.integrate.game;

/**
 * valid holds the result of the anti-addiction check.
 */
public interface GameSDKPreventAddictionListener {

    /**
     * 防沉迷检测结果回调
     * @param valid 检测结果
     */
    void onResult(boolean valid);

}
