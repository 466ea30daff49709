/*
 * Static logging under one tag, in which debug output and exception traces depend on a global
 * switch while info is always written.
 */
package com.elvazo.integrate.security;

import android.util.Log;

public class Logger
{
    /**
     * Public and mutable, off by default, and read on every call, so setting it takes effect at
     * once for all callers.
     */
    public static boolean debugEnabled = false;
    public static final String LOG_TAG = "elvazo_debug";
    
    public static void debug(String msg)
    {
        if (debugEnabled)
            Log.v(LOG_TAG, "" + msg);
    }
    
    public static void info(String msg){
        // Ignores debugEnabled and always logs, at verbose level like debug.
        Log.v(LOG_TAG, "" + msg);
    }
    
    public static void logException(Exception e)
    {
        if (debugEnabled)
            e.printStackTrace();
    }
}
