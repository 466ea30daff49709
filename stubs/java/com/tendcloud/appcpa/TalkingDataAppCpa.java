// Stand-in for the TalkingData ad tracking SDK (not available here): logs what it is given.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

/**
 * Unlike the TalkingData SDK, which reports these events to its service, each method here only
 * writes its arguments to the Android log.
 */
public class TalkingDataAppCpa {
    public static void init(Context context, String appId, String channel) {
        Log.i("TalkingData-stub", "init " + appId + " " + channel);
    }

    public static void onRegister(String accountId) {
        Log.i("TalkingData-stub", "register " + accountId);
    }

    public static void onLogin(String accountId) {
        Log.i("TalkingData-stub", "login " + accountId);
    }
}
