/*
 * Reports activation, registration and login to TalkingDataAppCpa behind one static enabled flag,
 * printing any exception instead of throwing it. Nothing checks that init ran before onRegister or
 * onLogin.
 */
package com.elvazo.tj.analytics;

import android.content.Context;

import com.elvazo.tj.util.Logger;
import com.tendcloud.appcpa.TalkingDataAppCpa;

public class TalkingDataTracker {
    /**
     * Starts false, so every method returns at once; it must be set true before init, since an
     * init skipped while disabled is not retried.
     */
    public static boolean enabled = false;

    public static void init(Context context, String td_appid, String channel) {
        try {
            if (!enabled) {
                return;
            }
            Logger.log("TD激活统计");
            TalkingDataAppCpa.init(context, td_appid, channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onRegister(String accountID) {
        try {
            if (!enabled) {
                return;
            }

            Logger.log("TD注册统计");
            TalkingDataAppCpa.onRegister(accountID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onLogin(String accountID) {
        try {
            if (!enabled) {
                return;
            }
            Logger.log("TD登录统计");
            TalkingDataAppCpa.onLogin(accountID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
