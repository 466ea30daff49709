/*
 * Reads and writes cached values by key through FileAndIntentUtil's encrypted files.
 */
package com.elvazo.integrate.helper;

import android.content.Context;

import com.elvazo.integrate.security.FileAndIntentUtil;

/**
 * 保存在 SD 卡加密文件中的缓存，卸载重装后仍然保留
 */
public class DeviceCacheStore {
    public static String getValue(Context context, String key) {
        return FileAndIntentUtil.readEncryptedSdCardFile(context, key);
    }

    public static void putValue(Context context, String key, String value) {
        // The util takes the value before the key, the reverse of this method's parameter order.
        FileAndIntentUtil.writeEncryptedSdCardFile(context, value, key);
    }
}
