/*
 * Gets and puts string values in PrefsStore by key, with no default of its own for missing keys.
 */
package com.elvazo.integrate.helper;

import android.content.Context;

import com.elvazo.integrate.security.PrefsStore;

/**
 * 保存在 SharedPreferences 中的缓存
 */
public class AppPrefs {
    public static String getValue(Context context, String key) {
        return PrefsStore.of(context).getString(key);
    }

    public static void putValue(Context context, String key, String value) {
        PrefsStore.of(context).putString(key, value);
    }
}
