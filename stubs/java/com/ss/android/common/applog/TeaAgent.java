// Stand-in for the TouTiao analytics SDK (not available here): logs what it is given.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    private static final String TAG = "TeaAgent-stub";

    public static void init(TeaConfigBuilder config) {
        Log.i(TAG, "init " + config.appName + " " + config.channel + " " + config.aid);
    }

    /**
     * Ignored here, while the real SDK switches its debug logging.
     */
    public static void setDebug(boolean debug) {
    }

    public static void setUserUniqueID(String id) {
        Log.i(TAG, "user " + id);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }
}
