/*
 * Encrypts and decrypts text with AES, using a key string that ByteUtils.toBytes turns into bytes
 * and that must come to exactly 16 bytes. Ciphertext is carried as Base64 with no padding and no
 * line breaks, and text is converted with UTF-8 on both sides. decrypt therefore reverses encrypt
 * when it is given the same key.
 */
package com.elvazo.integrate.crypto;

import android.util.Base64;

import com.elvazo.integrate.security.ByteUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher implements CryptoCodec {

    /**
     * 字符串数据加密
     * @param context 内容
     * @return 加密后的文本
     */
    @Override
    public String encrypt(String cryptKey, String context) throws Exception {
        String contentRet = null;
        // A null key or null content returns null instead of throwing.
        if (cryptKey == null || context == null) {
            return null;
        }
        byte[] aesByte = ByteUtils.toBytes(cryptKey);
        // Only 16-byte keys are accepted, which means AES-128; other lengths are rejected before a
        // cipher is built.
        if (aesByte.length != 16) {
            //除了16，其它加不了密
            throw new IllegalArgumentException("key length must be 16.");
        }

        SecretKeySpec skeySpec = new SecretKeySpec(aesByte, "AES");
        // The plain "AES" transformation leaves mode and padding to the provider default; decrypt
        // asks for the same string, so both sides agree.
        Cipher cipher = Cipher.getInstance("AES"); // 创建密码器
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec); // 初始化
        byte[] encrypted1 = cipher.doFinal(context.getBytes("UTF-8"));
        // decrypt decodes with the same flags, which keeps the two methods compatible.
        contentRet = Base64.encodeToString(encrypted1, Base64.NO_PADDING | Base64.NO_WRAP | Base64.NO_CLOSE);

        return contentRet;
    }

    /**
     * 字符串数据解密
     * @param valueDec
     *        加密后的数据
     * @return 解密后的数据
     */
    @Override
    public String decrypt(String cryptKey, String valueDec) throws Exception {
        String returnValue = null;
        if (cryptKey == null || valueDec == null) {
            return null;
        }

        byte[] aesByte = ByteUtils.toBytes(cryptKey);
        if (aesByte.length != 16) {
            throw new IllegalArgumentException("key length must be 16.");
        }
        SecretKeySpec skeySpec = new SecretKeySpec(aesByte, "AES");
        Cipher cipher = Cipher.getInstance("AES"); // 创建密码器
        cipher.init(Cipher.DECRYPT_MODE, skeySpec); // 初始化
        // Malformed Base64, a wrong key or bad padding surfaces as an exception from decode or
        // doFinal and is passed to the caller.
        byte[] bTemp = Base64.decode(valueDec, Base64.NO_PADDING | Base64.NO_WRAP | Base64.NO_CLOSE);
        byte[] bDec = cipher.doFinal(bTemp);
        returnValue = new String(bDec, "UTF-8");

        return returnValue;
    }


}
