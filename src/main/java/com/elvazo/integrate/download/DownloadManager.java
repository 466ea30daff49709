/*
 * Maps a download URL to an apk file in the app's external Downloads directory, named by
 * HashUtil.hash of the URL, so a changed URL points to a different file.
 */
package com.elvazo.integrate.download;

import android.content.Context;
import android.os.Environment;

import com.elvazo.integrate.security.HashUtil;

/**
 * 更新包下载
 */
public class DownloadManager {
    /** 下载地址或版本变化后需要重新下载 */
    public static boolean needRedownload = false;

    /** 下载地址对应的本地 apk 路径 */
    public static String getFilePath(Context context, String url) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + HashUtil.hash(url) + ".apk";
    }
}
