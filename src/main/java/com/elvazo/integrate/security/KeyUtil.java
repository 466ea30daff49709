/*
 * The key is HashUtil's MD5 hex of the source, so a null source gives an empty key.
 */
package com.elvazo.integrate.security;

public class KeyUtil {
    /**
     * 由设备信息生成请求签名 key
     */
    public static String generateKey(String source) {
        return HashUtil.hash(source);
    }
}
