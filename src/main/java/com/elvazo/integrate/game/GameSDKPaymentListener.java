package com.elvazo.integrate.game;

/**
 * Payment outcome callbacks; onPayFinished carries its own code and message alongside the success,
 * fail and cancel cases.
 */
public interface GameSDKPaymentListener {

    /**
     * 支付成功回调
     */
    void onPaySuccess();

    /**
     * 支付失败回调<br>
     *
     * @param code       错误码
     * @param message        错误信息
     */
    void onPayFailed(int code, String message);

    /**
     * 支付取消回调
     */
    void onPayCancel();

    /**
     * 支付结束回调
     *
     * @param code       错误码
     * @param message        错误信息
     */
    void onPayFinished(int code, String message);
}
