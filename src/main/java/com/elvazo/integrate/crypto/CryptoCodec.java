/*
 * Contract for text ciphers that take a key string and the content; AesCipher implements it.
 */
package com.elvazo.integrate.crypto;

public interface CryptoCodec {
    String encrypt(String key, String content) throws Exception;

    String decrypt(String key, String content) throws Exception;
}
