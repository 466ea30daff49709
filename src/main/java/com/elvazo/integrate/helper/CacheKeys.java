/*
 * Names the stored login values; ReportHelper keeps its JSON array of account entries under
 * AUTO_LOGIN_DATA through AppPrefs.
 */
package com.elvazo.integrate.helper;

/**
 * 登录缓存的 key
 */
public class CacheKeys {
    public static final String LAST_LOGIN_CORE_USER = "last_login_core_user";
    public static final String CORE_USER_LIST = "core_user_list";
    public static final String AUTO_LOGIN_DATA = "auto_login_data";
    public static final String AUTO_LOGIN_SHOW_ACCOUNT_INDEX = "auto_login_show_account_index";
    public static final String DEVICE_DOUBTABLE_ID = "device_doubtable_id";
    public static final String ACCOUNT_LIST = "account_list";
}
