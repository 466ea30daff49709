// Stand-in for the Reyun tracking SDK (not available here): logs what it is given.
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

public class TrackingIO {
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i("TrackingIO-stub", "init " + appKey + " " + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i("TrackingIO-stub", "register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i("TrackingIO-stub", "login " + accountId);
    }
}
