/*
 * Merges accounts into the JSON array stored under AUTO_LOGIN_DATA. Both report methods go through
 * report, which loads the array, finds or appends the entry for coreUser, and writes the whole
 * array back.
 */
package com.elvazo.integrate.helper;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the reported accounts in AUTO_LOGIN_DATA, each entry keyed by AccountKeys.CORE_USER with
 * its AccountKeys.NICK_NAME; the saved entries outlive a login.
 */
public class ReportHelper {
    /** 新的登录开始时重置: the saved AUTO_LOGIN_DATA outlives a login, so nothing is reset */
    public static void clear() {
    }

    /**
     * Only coreUser and nickName reach the stored entry.
     */
    public static void reportAccount(Context context, String coreUser, String loginAccount, String sessionId,
                                     String openId, String nickName) {
        report(context, coreUser, nickName);
    }

    /**
     * Passes a null nickname, so an account that is already saved keeps its nickname.
     */
    public static void reportLoginAccount(Context context, String coreUser, String sessionId, String openId) {
        report(context, coreUser, null);
    }

    private static void report(Context context, String coreUser, String nickName) {
        try {
            JSONArray autoLoginData;
            try {
                // Stored text that is not a JSON array starts a new empty list, which replaces the
                // old contents on the next save.
                autoLoginData = new JSONArray(AppPrefs.getValue(context, CacheKeys.AUTO_LOGIN_DATA));
            } catch (JSONException e) {
                autoLoginData = new JSONArray();
            }
            JSONObject entry = null;
            // Stops at the first entry whose core_user matches, so any later duplicates are left
            // unchanged.
            for (int i = 0; i < autoLoginData.length() && entry == null; i++) {
                if (coreUser.equals(autoLoginData.getJSONObject(i).optString(AccountKeys.CORE_USER))) {
                    entry = autoLoginData.getJSONObject(i);
                }
            }
            if (entry == null) {
                entry = new JSONObject().put(AccountKeys.CORE_USER, coreUser);
                autoLoginData.put(entry);
            }
            // putOpt ignores a null value; for example, reporting "u1" with nickname "A" and then
            // with null leaves nick_name as "A".
            entry.putOpt(AccountKeys.NICK_NAME, nickName);
            AppPrefs.putValue(context, CacheKeys.AUTO_LOGIN_DATA, autoLoginData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
