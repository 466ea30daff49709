/*
 * Wraps the private SharedPreferences file named by DEFAULT_PREFS_NAME. of() builds a new wrapper
 * on each call, and every put commits synchronously. Keys that StringUtil.isEmpty rejects are
 * refused: puts do nothing, and gets return fixed fallbacks rather than the caller's default.
 */
package com.elvazo.integrate.security;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore
{
    public static final String DEFAULT_PREFS_NAME = "Elvazo";
    private SharedPreferences  prefs;
    
    private PrefsStore(Context context)
    {
        prefs = context.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
    }
    
    public static PrefsStore of(Context context)
    {
        return new PrefsStore(context);
    }
    
    public boolean contains(String key)
    {
        return StringUtil.isEmpty(key) ? false : prefs.contains(key);
    }
    
    public void putString(String key, String value)
    {
        // Empty values are skipped too, so putString can never clear or blank out an existing
        // string.
        if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value))
            prefs.edit().putString(key, value).commit();
    }
    
    /**
     * Only the first default is used; with none given, a missing key returns the empty string,
     * while an empty key returns null.
     */
    public String getString(String key, String... defValue)
    {
        if (StringUtil.isEmpty(key))
            return null;
        String def = "";
        if (defValue.length >= 1)
            def = defValue[0];
        return prefs.getString(key, def);
    }
    
    public void putInt(String key, int value)
    {
        if (!StringUtil.isEmpty(key))
            prefs.edit().putInt(key, value).commit();
    }
    
    public int getInt(String key, int defValue)
    {
        // A rejected key gives -1 no matter what defValue is.
        return StringUtil.isEmpty(key) ? -1 : prefs.getInt(key, defValue);
    }
    
    public void putBoolean(String key, boolean value)
    {
        if (!StringUtil.isEmpty(key))
            prefs.edit().putBoolean(key, value).commit();
    }
    
    public boolean getBoolean(String key, boolean defValue)
    {
        // A rejected key gives false no matter what defValue is.
        return StringUtil.isEmpty(key) ? false : prefs.getBoolean(key, defValue);
    }
    
    public void putLong(String key, long value)
    {
        if (!StringUtil.isEmpty(key))
            prefs.edit().putLong(key, value).commit();
    }
    
    public long getLong(String key, long defValue)
    {
        // A rejected key gives -1 no matter what defValue is.
        return StringUtil.isEmpty(key) ? -1 : prefs.getLong(key, defValue);
    }
}
