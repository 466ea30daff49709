/*
 * Holds string constants that are produced once, when the class is loaded, by passing an encoded
 * literal through Constants.decodeConstant.
 */
package com.elvazo.integrate.security;

import com.elvazo.integrate.game.Constants;

// 经过编码的常量字符串，加载时解码
public class EncodedConstants {

    public static final String DEVICE_CODE_KEY = Constants.decodeConstant("");
    public static final String LOGIN_ACCOUNT_KEY = Constants.decodeConstant("");
    public static final String LOGIN_MODE_URL = Constants.decodeConstant("");
    public static final String WEB_LOGIN_URL = Constants.decodeConstant("");
    public static final String ACCOUNT_LIST_URL = Constants.decodeConstant("");
    public static final String LOGIN_URL = Constants.decodeConstant("");
    public static final String REGISTER_URL = Constants.decodeConstant("");
    public static final String encodedConstant8 = Constants.decodeConstant("");

}
