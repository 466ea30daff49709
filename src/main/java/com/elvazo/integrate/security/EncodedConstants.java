package com.elvazo.integrate.security;

import com.elvazo.integrate.game.Constants;

// 经过编码的常量字符串，加载时解码
public class EncodedConstants {

    public static final String encodedConstant1 = Constants.decodeConstant("");
    public static final String encodedConstant2 = Constants.decodeConstant("");
    public static final String encodedConstant3 = Constants.decodeConstant("");
    public static final String encodedConstant4 = Constants.decodeConstant("");
    public static final String encodedConstant5 = Constants.decodeConstant("");
    public static final String encodedConstant6 = Constants.decodeConstant("");
    public static final String encodedConstant7 = Constants.decodeConstant("");
    public static final String encodedConstant8 = Constants.decodeConstant("");

}
