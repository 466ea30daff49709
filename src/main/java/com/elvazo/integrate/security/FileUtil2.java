/*
 * Resolves storage paths and writes and reads plain-text files, with no encryption, under a file
 * name the caller chooses. getFilePath picks the app-specific external directory for target SDK 19
 * and above and a shared legacy folder otherwise. writeChannel and readFile both go through it, so
 * they meet at the same file. writeFile here replaces existing content. Failures come back as
 * null, false or an empty string.
 */
package com.elvazo.integrate.security;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileUtil2 {

    public static String getFilePath(Context context, String fileName) {
        String filepath = null;
        try {
            int apiVersion = context.getApplicationInfo().targetSdkVersion;
            if (apiVersion >= 19) {
                File appDir = context.getExternalFilesDir(null);
                String appDirPath = appDir.getAbsolutePath();
                filepath = appDirPath + "/" + fileName;
            } else {
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                // The package name comes from PackageManager; if that lookup throws, the catch
                // leaves the path null.
                PackageManager pm = context.getPackageManager();
                PackageInfo pkInfo = pm.getPackageInfo(context.getPackageName(), 0);
                String packageName = pkInfo.packageName;

                if (sdCardExist) {//判断sdcard是否存在
                    File sdDir = Environment.getExternalStorageDirectory();
                    String sdDirAbPath = sdDir.getAbsolutePath();//获取目录
                    // Legacy layout is <external root>/elvazo/<package name>/<fileName>, giving
                    // each package its own folder.
                    filepath = sdDirAbPath + "/elvazo/" + packageName + "/" + fileName;
                }
            }
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
        }
        return filepath;
    }

    /**
     * Takes an Activity rather than a Context. The path is resolved a second time for the File,
     * and the null check on the first result keeps new File(null) from being reached.
     */
    public static void deleteFile(Activity context, String fileName) {
        try {
            String pathname = getFilePath(context, fileName);
            if (pathname != null) {
                File f = new File(getFilePath(context, fileName));
                String filePath = f.getAbsolutePath();
                if (f.exists()) {
                    f.delete();
                    Logger.debug("delete file successful : " + filePath);
                }
            }

        } catch (Exception e) {
        }
    }


    /**
     * Stores conentType as plain text and overwrites any earlier value. Returns false when no path
     * resolves or the write fails.
     */
    public static boolean writeChannel(Context context, String conentType, String fileName) {
        boolean flag = false;
        try {
            String path = getFilePath(context, fileName);
            if (path != null) {
                flag = writeFile(path, conentType);
            } else {
                Logger.debug("the path is null");
            }
        } catch (Exception e) {
        }

        return flag;
    }


    /**
     * Unlike FileAndIntentUtil.writeFile, an existing file is opened anyway and truncated by
     * FileOutputStream, so the newest value wins.
     */
    public static boolean writeFile(String path, String info) {
        boolean flag = false;
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            // A bare name has no parent, so dir is null and the next line throws into the catch,
            // which returns false.
            File dir = file.getParentFile();// 返回一个抽象路径名的父抽象路径名，如果这个抽象路径名没有指定父目录，则返回 null。

            if (dir.exists()) {
                Logger.debug("channle directory is already exists : " + dir.getAbsolutePath());
            } else {
                dir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            } else {
                Logger.debug("channle file is already exists : " + file.getAbsolutePath());
            }

            // getBytes uses the platform default charset, so readFile must run with the same one.
            fos = new FileOutputStream(file);
            // 写内容
            fos.write(info.getBytes());
            fos.flush();
            flag = true;
        } catch (Exception e) {
            Logger.debug("fail to write channel infomation to sdcard ");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        return flag;
    }

    /**
     * 读取文件
     */
    public static String readFile(Context context, String fileName) {
        // Returns the lines joined without line breaks, or "" when the path is null, the file is
        // missing or reading throws; no decoding is applied.
        FileReader fr = null;
        BufferedReader br = null;
        String info = "";

        try {
            File f = new File(getFilePath(context, fileName));
            fr = new FileReader(f);
            br = new BufferedReader(fr);

            if (f.exists()) {
                String temp = "";
                while ((temp = br.readLine()) != null) {
                    info += temp;
                }
            }

            if (fr != null) {
                fr.close();
            }

            if (br != null) {
                br.close();
            }
        } catch (Exception e) {
            // On failure only fr is closed; br only wraps it.
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException ioe) {
            }
        }
        return info;
    }
}
