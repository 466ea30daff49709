/*
 * Two logging entry points under the same tag as Logger: debugLog delegates to Logger.debug and so
 * obeys its debug switch, while info always writes at verbose level.
 */
package com.elvazo.integrate.security;

import android.util.Log;

public class LogPrinter
{
    private static final String TAG = "elvazo_debug";
    
    public static void debugLog(String text)
    {
        Logger.debug(text);
    }
    
    public static void info(String text){
        // Concatenating with "" turns a null text into "null" before it reaches Log.
        Log.v(TAG, "" + text);
    }
}
