package com.elvazo.integrate.game;

import com.elvazo.integrate.model.DevelopResponseInfo;

/**
 * <p>
 * 开发商拓展回调.<br>
 * </p>
 */
public interface GameSDKDevelopListener {

    /**
     * 等待回调
     *
     * @param info 参数说明参考{@link DevelopResponseInfo}
     */
    void onDevelopWait(DevelopResponseInfo info);

    /**
     * 成功回调
     *
     * @param info 参数说明参考{@link DevelopResponseInfo}
     */
    void onDevelopSuccess(DevelopResponseInfo info);

    /**
     * 失败回调
     *
     * @param info 参数说明参考{@link DevelopResponseInfo}
     */
    void onDevelopFail(DevelopResponseInfo info);

    /**
     * 取消回调
     *
     * @param info 参数说明参考{@link DevelopResponseInfo}
     */
    void onDevelopCancel(DevelopResponseInfo info);

}
