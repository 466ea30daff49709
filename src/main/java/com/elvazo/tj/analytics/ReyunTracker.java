/*
 * Forwards activation, registration and login reports to TrackingIO. Each call is gated only by
 * the static enabled flag, and any exception is printed instead of thrown. No initialized flag is
 * kept, so registration and login calls reach TrackingIO even if initWithKeyAndChannelId was never
 * called or failed.
 */
package com.elvazo.tj.analytics;

import android.content.Context;

import com.elvazo.tj.util.Logger;
import com.reyun.sdk.TrackingIO;

public class ReyunTracker {
    public static boolean enabled = true;

    /**
     * Arguments go straight to TrackingIO with no emptiness check, unlike GdtTracker.init.
     */
    public static void initWithKeyAndChannelId(Context context, String reyunAppId, String cjAppOnlyKey) {
        try {
            if (!enabled) {
                return;
            }

            Logger.log("热云激活统计");
            TrackingIO.initWithKeyAndChannelId(context, reyunAppId, cjAppOnlyKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setRegisterWithAccountID(String accountID) {
        try {
            if (!enabled) {
                return;
            }
            Logger.log("热云注册统计");
            TrackingIO.setRegisterWithAccountID(accountID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setLoginSuccessBusiness(String accountID) {
        try {
            if (!enabled) {
                return;
            }
            Logger.log("热云登录统计");
            TrackingIO.setLoginSuccessBusiness(accountID);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
