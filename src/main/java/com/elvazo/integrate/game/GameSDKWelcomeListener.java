/*
 * Deprecated callback pair reporting welcome success, or failure with a code and message.
 */
package com.elvazo.integrate.game;

/**
 * 已废弃
 */
@Deprecated
public interface GameSDKWelcomeListener {
    void onWelcomeSuccess();

    void onWelcomeFailed(int code, String message);
}
