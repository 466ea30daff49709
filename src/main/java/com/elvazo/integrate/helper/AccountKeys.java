/*
 * Field names inside each entry that ReportHelper writes to the saved account list.
 */
package com.elvazo.integrate.helper;

/**
 * AUTO_LOGIN_DATA 中每个账号条目的 key
 */
public class AccountKeys {
    public static final String CORE_USER = "core_user";
    public static final String NICK_NAME = "nick_name";
}
