// Stand-in for YSDK (sign-in and billing), which is not available here. login answers the user
// listener with a login record that getLoginRecord returns until logout; recharge answers unpaid
// unless a test sets nextPayRet.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

import java.util.UUID;

public class YSDKApi {
    private static final String TAG = "YSDK-stub";
    private static final String[] OPEN_IDS = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
    private static UserListener userListener;
    private static UserLoginRet loginRecord;
    /** The next recharge answer; only a test sets it. Null answers unpaid. */
    public static PayRet nextPayRet;

    /**
     * Only logged here, while YSDK reads platform wake-up data from the intent.
     */
    public static void handleIntent(Intent intent) {
        Log.i(TAG, "handleIntent " + intent);
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * The listener is dropped here, while YSDK keeps it to report crashes.
     */
    public static void setBuglyListener(BuglyListener listener) {
    }

    public static int getLoginRecord(UserLoginRet ret) {
        if (loginRecord != null) {
            loginRecord.copyTo(ret);
        }
        return ret.flag;
    }

    public static void login(ePlatform platform) {
        final UserLoginRet ret = new UserLoginRet();
        ret.flag = 0;
        ret.platform = platform.ordinal() + 1;
        ret.open_id = OPEN_IDS[platform.ordinal()];
        ret.pf = "desktop_m_" + platform.name().toLowerCase();
        ret.pf_key = UUID.randomUUID().toString();
        ret.token = UUID.randomUUID().toString();
        loginRecord = ret;
        Log.i(TAG, "login " + platform + " open_id " + ret.open_id);
        // The answer is posted to the main looper and arrives only when that looper runs. No
        // authorization screen shows here, unlike YSDK.
        post(new Runnable() {
            public void run() {
                if (userListener != null) {
                    userListener.OnLoginNotify(ret);
                }
            }
        });
    }

    public static void logout() {
        Log.i(TAG, "logout");
        loginRecord = null;
    }

    /**
     * Always false here and no account is switched, unlike YSDK.
     */
    public static boolean switchUser(boolean useWakeupAccount) {
        return false;
    }

    public static void queryUserInfo(ePlatform platform) {
        final UserRelationRet ret = new UserRelationRet();
        ret.platform = platform.ordinal() + 1;
        post(new Runnable() {
            public void run() {
                if (userListener != null) {
                    userListener.OnRelationNotify(ret);
                }
            }
        });
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
                                String ysdkExt, final PayListener listener) {
        Log.i(TAG, "recharge zone " + zoneId + " save " + saveValue);
        PayRet answer = nextPayRet;
        nextPayRet = null;
        if (answer == null) {
            answer = new PayRet();
            answer.payState = 2;
            answer.msg = "unpaid: no billing service";
        }
        final PayRet ret = answer;
        post(new Runnable() {
            public void run() {
                listener.OnPayNotify(ret);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
