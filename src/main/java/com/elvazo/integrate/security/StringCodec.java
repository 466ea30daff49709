package com.elvazo.integrate.security;

public class StringCodec
{
    
    public static String encode(String data) {
        String encodeData = AesJsonCipher.encryptJson(data);
        return encodeData;
    }
    
    public static String decode(String data) {
        String decodeData = AesJsonCipher.decryptJson(data);
        return decodeData;
    }
}
