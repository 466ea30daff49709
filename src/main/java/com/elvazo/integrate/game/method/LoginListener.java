/*
 * Turns YSDK login and wake-up callbacks into calls on a BaseGameMethod, using the activity
 * captured at construction for failure reports and preference writes. OnLoginNotify maps each
 * result flag either to the login verification step or to onLoginFailed with a flag-specific
 * message. On a successful flag it also records the auto-login preference and asks the SDK for the
 * user's profile on QQ or WeChat. Wake-up callbacks are only logged, and the crash-report
 * callbacks return no extra message or data.
 */
package com.elvazo.integrate.game.method;

import android.app.Activity;

import com.elvazo.integrate.security.Logger;
import com.elvazo.integrate.security.PrefsStore;
import com.elvazo.integrate.security.StringUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

/**
 * Registered as both the YSDK user listener and the crash-report listener, so one instance serves
 * both roles.
 */
public class LoginListener implements BuglyListener, UserListener {

    /**
     * Receives every login outcome and supplies the cpLogin flag that is logged on each
     * notification.
     */
    private BaseGameMethod gameMethod;
    private Activity activity;

    public LoginListener(BaseGameMethod gameMethod, Activity activity) {
        this.gameMethod = gameMethod;
        this.activity = activity;
    }

    /**
     * Flag -1 and every unlisted flag end in onLoginFailed with the raw flag passed through. Flag
     * 3102 is the only case that produces no callback at all.
     */
    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        Logger.debug("OnLoginNotify,isCpLogin:" + gameMethod.cpLogin);
        Logger.debug("ret.flag " + ret.flag);
        Logger.debug("login error : ret=" + ret.flag + " msg=" + ret.msg);
        switch (ret.flag) {
            case -1:
                gameMethod.onLoginFailed(activity, ret.flag, "登录错误");
                break;
            case 0:
                // The auto-login flag is written before the open id is checked, so it stays true
                // even when the branch below reports failure for an empty open id.
                PrefsStore.of(activity).putBoolean(YSDKConstants.IS_AUTO_LOGIN_KEY, true);
                // The whole result is handed to the game method before loginVerify runs.
                gameMethod.setDate(ret);
                String openId = ret.open_id;
                if (!StringUtil.isEmpty(openId)) {
                    gameMethod.loginVerify(activity);
                } else {
                    gameMethod.onLoginFailed(activity, ret.flag, "登录失败，帐号异常");
                }
                // The profile query runs whether or not verification started. Any exception it
                // throws is printed and swallowed so the login flow continues. Platforms other
                // than QQ and WeChat trigger no query.
                try {
                    switch (ret.platform) {
                        case BaseGameMethod.PLATFORM_QQ:
                            YSDKApi.queryUserInfo(ePlatform.QQ);
                            break;
                        case BaseGameMethod.PLATFORM_WECHAT:
                            YSDKApi.queryUserInfo(ePlatform.WX);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3102:
                break;
            case 1001:
                gameMethod.onLoginFailed(activity, ret.flag, "用户取消");
                break;
            case 1002:
                gameMethod.onLoginFailed(activity, ret.flag, "手Q登陆失败");
                break;
            case 1003:
                gameMethod.onLoginFailed(activity, ret.flag, "手Q提示登录时网路异常");
                break;
            case 1004:
                gameMethod.onLoginFailed(activity, ret.flag, "用户手机没有安装手Q");
                break;
            case 1005:
                gameMethod.onLoginFailed(activity, ret.flag, "用户手机手Q版本太低");
                break;
            case 2000:
                gameMethod.onLoginFailed(activity, ret.flag, "手机未安装微信，请安装后重试");
                break;
            case 2001:
                gameMethod.onLoginFailed(activity, ret.flag, "手机微信版本太低，请升级后重试");
                break;
            case 2002:
                gameMethod.onLoginFailed(activity, ret.flag, "用户取消授权，请重试");
                break;
            case 2003:
                gameMethod.onLoginFailed(activity, ret.flag, "用户拒绝了授权，请重试");
                break;
            case 2004:
                gameMethod.onLoginFailed(activity, ret.flag, "微信登陆失败");
                break;
            case 3100:
                // For flag 3100, isDeathVersion decides the reaction: either clear the auto-login
                // flag and log out, or report failure. The failure call here uses the
                // onLoginFailed overload that takes no activity.
                if (YSDKConstants.isDeathVersion) {
                    PrefsStore.of(activity).putBoolean(YSDKConstants.IS_AUTO_LOGIN_KEY, false);
                    gameMethod.logout(activity);
                    break;
                } else {
                    gameMethod.onLoginFailed(ret.flag, "您尚未登录或者之前的登录已过期，请重试");
                }

                break;
            case 3101:
                gameMethod.onLoginFailed(activity, ret.flag, "您的账号没有进行实名认证，请实名认证后重试");
                break;
            default:
                Logger.debug(ret.toString());
                gameMethod.onLoginFailed(activity, ret.flag, "登录失败，flag:" + ret.flag);
                break;
        }
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {

        // Changes no state. Flag 3302 logs nothing more, 3303 and 3301 each log their own message,
        // and any other flag logs "logout".
        Logger.debug("called");
        Logger.debug("flag:" + ret.flag);
        Logger.debug("msg:" + ret.msg);
        Logger.debug("platform:" + ret.platform);
        if (3302 != ret.flag) {
            if (ret.flag == 3303) {
                Logger.debug("diff account");
            } else if (ret.flag == 3301) {
                Logger.debug("need login");
            } else {
                Logger.debug("logout");
            }
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet userRelationRet) {
    }

    @Override
    public String OnCrashExtMessageNotify() {
        return null;
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        return null;
    }
}
