package com.elvazo.integrate.game;

/**
 * Login result: success with a UserInfo, failure with a code, or cancel.
 */
public interface GameSDKLoginListener {

    /**
     * 登录成功回调
     *
     * @param userInfo 用户信息
     */
    void onLoginSuccess(UserInfo userInfo);

    /**
     * 登录失败回调
     *
     * @param code       错误码
     * @param message        错误信息
     */
    void onLoginFailed(int code, String message);

    /**
     * 取消登录回调
     */
    void onLoginCancel();
}
