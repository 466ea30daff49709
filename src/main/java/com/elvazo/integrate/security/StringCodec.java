/*
 * Exposes encode and decode as direct pass-throughs to AesJsonCipher.encryptJson and decryptJson,
 * adding no handling of its own.
 */
package com.elvazo.integrate.security;

public class StringCodec
{
    
    public static String encode(String data) {
        return AesJsonCipher.encryptJson(data);
    }
    
    public static String decode(String data) {
        return AesJsonCipher.decryptJson(data);
    }
}
