/*
 * Reads one integer meta-data value declared on this app's own application entry, and falls back
 * to the caller's default instead of throwing.
 */
package com.elvazo.integrate.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtil {
    /**
     * 读取 AndroidManifest.xml 中 application 的 meta-data 整数值
     */
    public static int getMetaDataInt(Context context, String key, int defValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data; a missing key also
            // yields defValue, and any lookup exception ends in defValue too.
            return info.metaData != null ? info.metaData.getInt(key, defValue) : defValue;
        } catch (Exception e) {
            return defValue;
        }
    }
}
