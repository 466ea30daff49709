/*
 * Logs under one fixed tag; the "" + prefix turns a null message into the text null.
 */
package com.elvazo.tj.util;

import android.util.Log;

public class Logger {
    public static final String LOG_TAG = "elvazo_tj";

    /** 错误日志 */
    public static void al(String msg) {
        Log.e(LOG_TAG, "" + msg);
    }

    public static void log(String msg) {
        Log.v(LOG_TAG, "" + msg);
    }
}
