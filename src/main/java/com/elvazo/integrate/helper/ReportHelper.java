package com.elvazo.integrate.helper;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the accounts reported during one login as AUTO_LOGIN_DATA, each entry keyed by
 * AccountKeys.CORE_USER with its AccountKeys.NICK_NAME.
 */
public class ReportHelper {
    private static JSONArray autoLoginData = new JSONArray();

    /** 新的登录开始时重置 */
    public static void clear() {
        autoLoginData = new JSONArray();
    }

    public static void reportAccount(Context context, String coreUser, String loginAccount, String sessionId,
                                     String openId, String nickName) {
        report(context, coreUser, loginAccount, nickName);
    }

    public static void reportLoginAccount(Context context, String coreUser, String sessionId, String openId) {
        report(context, coreUser, null, null);
    }

    private static void report(Context context, String coreUser, String loginAccount, String nickName) {
        try {
            JSONObject entry = null;
            for (int i = 0; i < autoLoginData.length() && entry == null; i++) {
                if (coreUser.equals(autoLoginData.getJSONObject(i).optString(AccountKeys.CORE_USER))) {
                    entry = autoLoginData.getJSONObject(i);
                }
            }
            if (entry == null) {
                entry = new JSONObject().put(AccountKeys.CORE_USER, coreUser);
                autoLoginData.put(entry);
            }
            entry.putOpt("login_account", loginAccount);
            entry.putOpt(AccountKeys.NICK_NAME, nickName);
            AppPrefs.putValue(context, CacheKeys.AUTO_LOGIN_DATA, autoLoginData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
