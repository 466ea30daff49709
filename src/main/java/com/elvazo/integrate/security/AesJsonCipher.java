/*
 * Wraps a JSON string in a one-member JSON object whose key is an encrypted random tag and whose
 * value is the gzip-compressed, encrypted payload, and unwraps such objects again. encryptJson
 * builds a 62-character random tag and sums the character codes at positions 4, 9, 16 and 25. That
 * sum modulo 32 picks one of the 32 entries in aesKeys. The tag is encrypted with the fixed
 * tagKey, so decryptJson can recover it, recompute the same index and decrypt the value. Every
 * cipher call shares ivString and a transformation name rebuilt by decodeAlgorithm, which reverses
 * scrambleBytes for inputs of two or more bytes.
 */
package com.elvazo.integrate.security;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AesJsonCipher {
    // Tag密钥
    private static final String tagKey = "cjSdkTagKey12345"; // 16 个字符
    // 随机字符集合
    private static final String randomCharset = "0123456789abcdefghijklmnopqrxtuvwxyzABCDEFGHIJKLMNOPQRXTUVWXYZ";
    // AES向量
    private static final String ivString = "cjSdkAesIv123456"; // 16 个字符
    // AES密钥
    private static final String[] aesKeys = {
            "eCnWJHOY6UF2EkNq", "dM5QdDG2tXKAU6uc", "PQ0BKBi1MwijCFmI", "S3WTKWAdhgDoMn9H",
            "UZygx0ccKdWCNks0", "V7xiXbwkj9BClC21", "WECyIn7IKaezkRlT", "osCjxmYN7GLUz7ra", "VHPhlV0laZto5L8F",
            "YEeqi5m4DGF95Dhb", "oL3h8hlKQ2qWiDLn", "AzfLeApNlRKURMIE", "mn6FmRHVwSkeKULY", "qNsM3lUVSjUC4knq",
            "8PDPAcwE85ItaYwI", "rFUnIO02tIG8mSul", "kVBH5Ei0TzLDvstR", "Fjg0UNczg6e9ubda", "8u9iivKA0Tr521SF",
            "4ymSrUkT7lz6DMPl", "uYapAaOOYuWTG3id", "0QnZeq8UuB862HZc", "4zAs3zV0CZerEegE", "dklRv8o6j5mvwBk3",
            "b1Ntlbd42aS1qShv", "cLqD83s7cDHdmfZZ", "0IQtb5G9epObrnto", "aqDmW4Z4eXTL9e2f", "eEnQ1xpbyTwcNHdq",
            "D5frWQjXqQUXK5W0", "nIo5w4VP19mvtJKA", "cPqoY8l2r5oP55WG"
    };


    private AesJsonCipher() {
    }

    /**
     * 加密Json字符串
     *
     * @param jsonData 需要加密的Json字符串
     * @return 加密后的字符串，失败返回null
     */
    public static String encryptJson(String jsonData) {
        StringBuilder stringBuilder = new StringBuilder();
        int len = randomCharset.length();
        int indexSum = 0;
        for (int k = 0; k < len; k++) {
            // Each of the 62 iterations draws an independent index into randomCharset, so the tag
            // length always equals the charset length.
            int randomIndex = new Random().nextInt(len);
            char detail = randomCharset.charAt(randomIndex);
            // These four positions must match the ones read back in decryptJson, or the two sides
            // pick different keys; for example, '0','0','a','A' give 48+48+97+65 = 258, and 258 %
            // 32 = 2 selects aesKeys[2].
            if (k == 4 || k == 9 || k == 16 || k == 25) {
                indexSum = (indexSum + detail);
            }
            stringBuilder.append(detail);
        }

        // The sum of character codes is never negative, so the index always falls in 0..31 and
        // stays inside the 32-entry aesKeys array.
        int index = (indexSum % 32);
        String aesKey = aesKeys[index];
        try {
            // 创建Tag密钥的SecretKey对象
            SecretKey keyForTag = new SecretKeySpec(tagKey.getBytes(), decodeAlgorithm(new byte[]{-70, -77, 76}));

            // The tag is encrypted with the fixed tagKey rather than the selected key, because the
            // reader needs the tag before it knows which key to use.
            byte[] encryptTag = encryptAes(stringBuilder.toString().getBytes(), keyForTag);
            // NO_WRAP keeps the Base64 text on one line; decryptJson decodes it with the same
            // flag.
            String finalTag = new String(Base64.encode(encryptTag, Base64.NO_WRAP));

            // 创建AES密钥的SecretKey对象
            SecretKey keyForJson = new SecretKeySpec(aesKey.getBytes(), decodeAlgorithm(new byte[]{-70, -77, 76}));

            // 对Json字符串进行压缩并加密
            byte[] encryptValue = encryptAes(gzipCompress(jsonData), keyForJson);
            String finalValue = new String(Base64.encode(encryptValue, Base64.NO_WRAP));

            // The result holds exactly one member, and decryptJson reads only the first key it
            // finds.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(finalTag, finalValue);
            return jsonObject.toString();
        } catch (Exception e) {
            // Any failure, including a NullPointerException from a null jsonData inside
            // gzipCompress, ends here and makes the method return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密出Json字符串
     *
     * @param jsonData 需要解密的Json字符串
     * @return 解密后的Json字符串，失败返回null
     */
    public static String decryptJson(String jsonData) {
        String jsonKey = null;
        String jsonValue = null;
        try {
            // Input that is not a JSON object throws here and is reported as null by the catch
            // below.
            JSONObject jsonObject = new JSONObject(jsonData);
            Iterator<String> it = jsonObject.keys();
            if (it.hasNext()) {
                jsonKey = it.next();
            }
            if (jsonKey != null) {
                jsonValue = jsonObject.optString(jsonKey);
            }
            if (jsonKey == null || jsonValue == null) {
                //json值不规范
                return null;
            }
            // 创建Tag密钥的SecretKey对象
            SecretKey aesKey = new SecretKeySpec(tagKey.getBytes(), decodeAlgorithm(new byte[]{-70, -77, 76}));
            // 解密Tag，到指定的index（需要的密钥）
            byte[] encryptTag = Base64.decode(jsonKey, Base64.NO_WRAP);
            // A tag decrypted with the wrong key or padding throws, so a tampered key yields null
            // rather than a wrong index.
            String decryptTag = new String(decryptAes(encryptTag, aesKey));
            int indexSum1 = 0;
            int len1 = decryptTag.length();
            // Only positions that exist are summed: a tag shorter than 26 characters contributes
            // fewer characters, while a tag made by encryptJson has 62, so all four positions
            // count.
            for (int k = 0; k < len1; k++) {
                if (k == 4 || k == 9 || k == 16 || k == 25) {
                    char detail = decryptTag.charAt(k);
                    indexSum1 = (indexSum1 + detail);
                }
            }
            int index = (indexSum1 % 32);
            String aesKeyString = aesKeys[index];
            // 创建AES密钥的SecretKey对象
            SecretKey finalAesKey = new SecretKeySpec(aesKeyString.getBytes(), decodeAlgorithm(new byte[]{-70, -77, 76}));
            // 对Json字符串进行解密和解压缩
            byte[] encryptJson = Base64.decode(jsonValue, Base64.NO_WRAP);
            byte[] decryptJson = decryptAes(encryptJson, finalAesKey);
            // gzipDecompress returns null on a corrupt stream, and that null is passed through
            // unchanged.
            return gzipDecompress(decryptJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 混淆字符串
     *
     * @param input 输入字符串
     * @return 混淆后的字节数组
     */
    public static byte[] scrambleBytes(String input) {
        // 要混淆的字符串
        byte[] byteArray = input.getBytes();
        // 新的混淆字节数组
        byte[] outputArray = new byte[byteArray.length];
        // 遍历字节数组
        for (int i = 0; i < byteArray.length; i++) {
            // 如果是最后一个字节，则和第一个输出字节进行异或运算
            if (i == byteArray.length - 1) {
                // The last byte has no right-hand neighbour, so it is mixed with the already
                // computed outputArray[0]; decodeAlgorithm relies on that byte to undo this step.
                // An empty input returns an empty array.
                outputArray[i] = rotateLeft((byte) (byteArray[i] ^ outputArray[0] ^ (byte) 0x71), 7);
            } else {
                // 否则，与相邻的字节进行异或运算
                outputArray[i] = rotateLeft((byte) (byteArray[i] ^ byteArray[i + 1] ^ (byte) 0x71), 7);
            }
        }
        // The result bytes come from the platform default charset via getBytes, and
        // decodeAlgorithm turns them back with the same default.
        return outputArray;
    }

    /**
     * 解混淆字节数组
     *
     * @param byteArray 输入字节数组
     * @return 解混淆后的字符串
     */
    private static String decodeAlgorithm(byte[] byteArray) {
        // restoredArray starts as a copy because the loop runs downward. At i = length-1,
        // restoredArray[0] must still hold the raw scrambled byte, which matches the
        // outputArray[0] that scrambleBytes used.
        byte[] restoredArray = new byte[byteArray.length];
        byte[] outputArray = new byte[byteArray.length];
        // 复制原数组
        for (int i = byteArray.length - 1; i >= 0; i--) {
            restoredArray[i] = byteArray[i];
        }

        // Each byte depends on the next one already decoded, so the loop must go from the last
        // index to the first.
        for (int i = byteArray.length - 1; i >= 0; i--) {
            // 循环右移后进行异或运算解密
            restoredArray[i] = rotateRight(byteArray[i], 7);
            if (i == restoredArray.length - 1) {
                outputArray[i] = (byte) (restoredArray[i] ^ restoredArray[0] ^ (byte) 0x71);
            } else {
                // XOR with the decoded neighbour and 0x71 cancels the two extra terms added by
                // scrambleBytes: (b[i]^b[i+1]^0x71)^b[i+1]^0x71 = b[i].
                outputArray[i] = (byte) (restoredArray[i] ^ outputArray[i + 1] ^ (byte) 0x71);
            }
        }

        return new String(outputArray);
    }

    /**
     * 使用AES加密给定的字节数组
     *
     * @param data   要加密的数据
     * @param aesKey AES密钥
     * @return 加密后的字节数组
     */
    private static byte[] encryptAes(byte[] data, SecretKey aesKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
        // The transformation name is rebuilt on every call instead of being stored as a field.
        Cipher cipher = Cipher.getInstance(decodeAlgorithm(new byte[]{-70, -77, 76}));
        // The same fixed IV is used for both the tag and the payload, and for encryption and
        // decryption alike, so both sides need no IV in the message.
        IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, iv);
        return cipher.doFinal(data);
    }


    /**
     * 使用AES解密给定的字节数组
     *
     * @param data   要解密的数据
     * @param aesKey AES密钥
     * @return 解密后的字节数组
     */
    private static byte[] decryptAes(byte[] data, SecretKey aesKey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(decodeAlgorithm(new byte[]{-70, -77, 76}));
        IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, aesKey, iv);
        return cipher.doFinal(data);
    }


    /**
     * 用于混淆，将原始字节的bit循环左移指定的位数
     *
     * @param b        要左移的字节
     * @param distance 左移的位数
     * @return 左移后的字节
     */
    private static byte rotateLeft(byte b, int distance) {
        // Masking with 0xff stops sign extension from filling the high bits. For example, 0x01
        // rotated left by 7 gives 0x80.
        int temp = b & 0xff;
        return (byte) ((temp << distance) | (temp >>> (8 - distance)));
    }


    /**
     * 用于解混淆，将混淆后的字节的bit进行反向操作，恢复原始字节
     *
     * @param b        要右移的字节
     * @param distance 右移的位数
     * @return 右移后的字节
     */
    private static byte rotateRight(byte b, int distance) {
        int temp = b & 0xff;
        // Used with distance 7, this undoes rotateLeft: 0x80 gives 0x01 because the bit shifted
        // past bit 7 is dropped by the byte cast.
        return (byte) ((temp >>> distance) | (temp << (8 - distance)));
    }

    /**
     * Gzip 压缩
     *
     * @param data 需要压缩的字符串
     * @return 压缩后的字节数组
     */
    private static byte[] gzipCompress(String data) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(os);
            // A null data throws a NullPointerException here, which is not caught by this method.
            gos.write(data.getBytes("UTF-8"));
            gos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gos != null) {
                try {
                    // Closing writes the gzip trailer, so the bytes read at the end form a
                    // complete stream only after close has run.
                    gos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // After an IOException the bytes written so far are still returned, possibly an incomplete
        // stream.
        return os.toByteArray();
    }

    /**
     * Gzip 解压缩
     *
     * @param source 需要解压缩的字节数组
     * @return 解压缩后的字符串
     */
    private static String gzipDecompress(byte[] source) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPInputStream gis = null;
        try {
            gis = new GZIPInputStream(new ByteArrayInputStream(source));
            byte[] buffer = new byte[8 * 1024];
            int len;
            // The loop keeps reading until read stops returning a positive count, then decodes as
            // UTF-8 to match gzipCompress.
            while ((len = gis.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            return new String(os.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                os.close();
                if (gis != null) {
                    gis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException, so a corrupt or non-gzip input gives null.
        return null;
    }

}
