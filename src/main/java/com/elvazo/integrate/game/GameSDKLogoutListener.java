package com.elvazo.integrate.game;

/**
 * Logout result: success, or failure with a code and message.
 */
public interface GameSDKLogoutListener {

    /**
     * 注销成功回调
     */
    void onLogoutSuccess();

    /**
     * 注销失败回调。
     *
     * @param code      错误码
     * @param message       错误信息
     */
    void onLogoutFailed(int code, String message);

}
