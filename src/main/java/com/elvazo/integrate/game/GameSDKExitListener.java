package com.elvazo.integrate.game;

/**
 * <p>
 * 退出回调.<br>
 */
public interface GameSDKExitListener {

    /**
     * 退出回调
     *
     * @param code 状态码
     * @param msg  提示信息
     */
    void onExit(int code, String msg);

    /**
     * 取消回调
     *
     * @param code 状态码
     * @param msg  提示信息
     */
    void onCancel(int code, String msg);

}
