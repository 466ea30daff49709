/*
 * Reads and writes strings in PrefsStore; a key that was never written reads as "0" instead of the
 * store's own default.
 */
package com.elvazo.integrate.game.method;

import android.content.Context;

import com.elvazo.integrate.security.PrefsStore;

/**
 * 智汇推状态存储，未上报过时为 "0"
 */
public class PrefsUtil {
    public static String getString(Context context, String key) {
        return PrefsStore.of(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        PrefsStore.of(context).putString(key, value);
    }
}
