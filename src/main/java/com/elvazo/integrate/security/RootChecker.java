/*
 * Reports whether any of a fixed set of system paths exists and caches that answer in a static
 * field. isRooted runs the check only while the state is unknown, and getRootState maps its
 * boolean to 1 or 2.
 */
package com.elvazo.integrate.security;

import java.io.File;

public class RootChecker {
    private final static int ROOT_UNKNOWN = -1;
    private final static int ROOT_NO = 0;
    private final static int ROOT_YES = 1;
    /**
     * Starts as ROOT_UNKNOWN and is set only once; every later call returns the cached answer
     * without touching the filesystem.
     */
    private static int rootState = ROOT_UNKNOWN;

    /**
     * 检查设备是否已经root
     *
     * @return true - 表示设备已经root，false - 表示设备未root
     */
    public static boolean isRooted() {
        if (rootState == ROOT_YES) {
            return true;
        }
        if (rootState == ROOT_NO) {
            return false;
        }
        String binPath = "bin";
        String xBinPath = "xbin";
        String sBinPath = "sbin";
        String vendorBinPath = "vendor/bin";
        String fileName = "";
        // 检查系统目录中是否存在指定文件
        final String[] kSuSearchPaths = {
                "/system/" + binPath + "/",
                "/system/" + xBinPath + "/",
                "/system/" + sBinPath + "/",
                "/sbin/",
                "/" + vendorBinPath + "/"
        };
        for (String path : kSuSearchPaths) {
            try {
                // Each candidate is the directory string joined with fileName, and the first one
                // that exists marks the device as rooted.
                File file = new File(path + fileName);
                if (file.exists()) {
                    rootState = ROOT_YES;
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception stops checking the remaining paths, and the state then falls
                // through to ROOT_NO.
                break;
            }
        }
        rootState = ROOT_NO;
        return false;
    }

    /**
     * 获取设备的root状态
     *
     * @return 1 - 表示已经root，2 - 表示未root
     */
    public static int getRootState() {
        // ROOT_NO + 2 makes the not-rooted code 2, so the result is 1 or 2, and the internal -1
        // and 0 values are never returned.
        return isRooted() ? ROOT_YES : ROOT_NO + 2;
    }
}
