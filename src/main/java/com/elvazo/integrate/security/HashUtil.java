/*
 * Hex-encodes the MD5 digest of the bytes that ByteUtils.toBytes gives for the string.
 */
package com.elvazo.integrate.security;

import java.security.MessageDigest;

public class HashUtil {
    /**
     * MD5，32位小写十六进制；null 或失败时返回空字符串
     */
    public static String hash(String str) {
        if (str == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(ByteUtils.toBytes(str))) {
                // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 prints as
                // ff.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
