/*
 * Shapes the channel flow on top of DefaultGameMethod. Initialising a channel runs login, which by
 * default reports ready at once, and a channel login runs the parent step and then doLogin.
 * Subclasses override login and doLogin; an override of login must still call onReady, or
 * initialisation never completes. onLoginResult updates the shared login state after a channel
 * reports success.
 */
package com.elvazo.integrate.game.method;

import android.app.Activity;
import android.content.Context;

import com.elvazo.integrate.callback2.ReadyCallback;
import com.elvazo.integrate.game.DefaultGameMethod;
import com.elvazo.integrate.model.LoginResult;

/**
 * 渠道公共流程：初始化渠道时先走登录准备，渠道登录交给 doLogin
 */
public class CommonGameMethod extends DefaultGameMethod {

    protected CommonGameMethod(Context context) {
        super(context);
    }

    @Override
    protected void initChannel(Activity activity, ReadyCallback callback) {
        login(activity, callback);
    }

    /**
     * 初始化时的登录准备，完成后回调 onReady
     */
    protected void login(Activity activity, ReadyCallback callback) {
        callback.onReady();
    }

    @Override
    protected void channelLogin(Activity activity) {
        // The parent step runs first, then the channel's own doLogin.
        super.channelLogin(activity);
        doLogin(activity);
    }

    /**
     * 渠道直接登录，默认不做操作
     */
    protected void doLogin(Activity activity) {
        logDebug("doLogin");
    }

    /**
     * 登录成功：记录账号并上报登录事件
     */
    protected void onLoginResult(LoginResult result) {
        // A null result is ignored, leaving the logout flag and the account as they were.
        if (result != null) {
            isLogoutPending = false;
            setLoginAccount(result.getLoginAccount());
            if (enableStats) {
                reportLoginEvents(result);
            }
        }
    }
}
