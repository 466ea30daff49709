package com.elvazo.integrate.game;

/**
 * Reports how SDK initialization ended; one of the two methods is called.
 */
public interface GameSDKInitListener {

    /**
     * 初始化成功回调
     */
    void onInitSuccess();

    /**
     * 初始化失败回调
     *
     * @param code        错误码
     * @param message         错误信息
     */
    void onInitFailed(int code, String message);



}
