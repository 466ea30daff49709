/*
 * Small string helpers: an emptiness test, AES encryption and decryption of local file content
 * under one fixed key, and lenient integer parsing.
 */
package com.elvazo.integrate.security;

import com.elvazo.integrate.crypto.AesCipher;

public class StringUtil {
    // 本地文件加密密钥
    private static final String FILE_KEY = "elvazoLocalKey16";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * encrypt and decrypt use the same FILE_KEY, so content written by encrypt reads back through
     * decrypt; AesCipher exceptions pass straight to the caller.
     */
    public static String encrypt(String content) throws Exception {
        return new AesCipher().encrypt(FILE_KEY, content);
    }

    public static String decrypt(String content) throws Exception {
        return new AesCipher().decrypt(FILE_KEY, content);
    }

    /**
     * 转换失败时返回 -1
     */
    public static int parseInt(String str) {
        try {
            // trim lets " 42 " parse as 42; null input throws inside the try, and like empty or
            // non-numeric text it returns -1.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
