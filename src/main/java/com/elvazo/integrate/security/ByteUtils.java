/*
 * Encodes a string as UTF-8 bytes, whatever the platform's default charset is.
 */
package com.elvazo.integrate.security;

import java.nio.charset.StandardCharsets;

public class ByteUtils {
    public static byte[] toBytes(String str) {
        return str.getBytes(StandardCharsets.UTF_8);
    }
}
