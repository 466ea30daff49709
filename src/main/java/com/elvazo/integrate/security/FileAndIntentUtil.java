/*
 * Resolves per-app storage paths, writes and reads small text files through StringUtil's encrypt
 * and decrypt, and starts dial, QQ chat and browser intents. getFilePath and getSdCardPath turn a
 * file name into an absolute path or null. The write helpers pass that path to writeFile, which
 * never replaces an existing file, or to writeFileOverwrite. The read helpers join the file's
 * lines, decrypt them and delete the file when decryption throws. The fixed names cj_channel and
 * cj_ap tie saveChannel to readChannel and saveAppInfo to readAppInfo, so a reader must use the
 * same path helper as its writer. Errors are swallowed, and callers get null, false or empty
 * strings.
 */
package com.elvazo.integrate.security;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileAndIntentUtil {


    /******************************************* 文件操作 ********************************************/
    public static String getFilePath(Context context, String fileName) {
        // Stays null when storage is unmounted on the legacy branch or when any step throws, so
        // every caller must null-check the result.
        String filepath = null;
        try {
            int apiVersion = context.getApplicationInfo().targetSdkVersion;
            // Targets of 19 or higher use the app-specific external directory from
            // getExternalFilesDir; older targets fall back to a shared folder under the external
            // storage root.
            if (apiVersion >= 19) {
                File appDir = context.getExternalFilesDir(null);
                // If getExternalFilesDir returned null, this dereference throws and the catch
                // below leaves filepath null.
                String appDirPath = appDir.getAbsolutePath();
                filepath = appDirPath + "/" + fileName;
            } else {

                // Only MEDIA_MOUNTED counts; any other state, read-only included, leaves filepath
                // null.
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                String packageName = context.getPackageName();

                if (sdCardExist) {//判断sdcard是否存在
                    File sdDir = Environment.getExternalStorageDirectory();
                    String sdDirAbPath = sdDir.getAbsolutePath();//获取目录
                    // Example: package a.b with name cj_channel gives
                    // <root>/elvazo/a.b/cj_channel.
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
     * Removes the file that getFilePath resolves for fileName, if it exists. The result of delete
     * is not checked, and the log line is written whenever the file existed.
     */
    public static void deleteFile(Context context, String fileName) {
        try {
            String pathname = getFilePath(context, fileName);
            if (pathname != null) {
                File f = new File(pathname);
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
     * Always resolves to <external root>/elvazo/<package name>/<fileName>, whatever the target
     * SDK. Returns null when external storage is not mounted.
     */
    public static String getSdCardPath(Context context, String fileName) {
        try {
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            String packageName = context.getPackageName();

            if (sdCardExist) {//判断sdcard是否存在
                File sdDir = Environment.getExternalStorageDirectory();
                String sdDirAbPath = sdDir.getAbsolutePath();//获取目录
                return sdDirAbPath + "/elvazo/" + packageName + "/" + fileName;
            }
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same as deleteFile but on the getSdCardPath location, which is what readEncryptedSdCardFile
     * removes when decryption fails.
     */
    public static void deleteSdCardFile(Context context, String fileName) {
        try {
            String pathname = getSdCardPath(context, fileName);
            if (pathname != null) {
                File f = new File(pathname);
                String filePath = f.getAbsolutePath();
                if (f.exists()) {
                    f.delete();
                    Logger.debug("delete file successful : " + filePath);
                }
            }

        } catch (Exception e) {
        }
    }

    /******************************************* intent 操作 ********************************************/

    public static void dialNumber(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, taken as given; it does not
        // place the call.
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Nothing is caught here, so an ActivityNotFoundException reaches the caller when no app
        // handles tel: URIs.
        context.startActivity(intent);
    }

    public static void openQq(Context context, String qq) {
        try {
            // The QQ number is appended as is to the query of the chat URI, and only an app
            // registered for this scheme can open it.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException aex) {
            Toast.makeText(context, "你的QQ不是最新版本，无法打开窗口", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(context, "你的QQ不是最新版本，无法打开窗口", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Encrypts the value and stores it in cj_channel through writeFile, which returns false when
     * the file already exists, so the first saved channel is kept until the file is deleted.
     */
    public static boolean saveChannel(Context context, String conentType) {
        boolean flag = false;
        try {
            String path = getFilePath(context, "cj_channel");
            if (path != null) {
                flag = writeFile(path, StringUtil.encrypt(conentType));
            } else {
                Logger.debug("the path is null");
            }
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    /**
     * Unlike saveChannel, this replaces any earlier content because it goes through
     * writeFileOverwrite. Returns false when no path resolves or the write fails.
     */
    public static boolean writeEncryptedFile(Context context, String conentType, String fileName) {
        boolean flag = false;
        try {
            String path = getFilePath(context, fileName);
            if (path != null) {
                flag = writeFileOverwrite(path, StringUtil.encrypt(conentType));
            } else {
                Logger.debug("the path is null");
            }
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    /**
     * Same as writeEncryptedFile but always at the shared path from getSdCardPath, so it pairs
     * with readEncryptedSdCardFile.
     */
    public static boolean writeEncryptedSdCardFile(Context context, String conentType, String fileName) {
        boolean flag = false;
        try {
            String path = getSdCardPath(context, fileName);
            if (path != null) {
                flag = writeFileOverwrite(path, StringUtil.encrypt(conentType));
            } else {
                Logger.debug("the path is null");
            }
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
        }

        return flag;
    }


    public static String readChannel(Context context) {

        FileReader fr = null;
        BufferedReader br = null;

        String info = "";
        try {
            // A null path makes this constructor throw, and a missing file makes the FileReader
            // throw; both land in the catch and leave info empty.
            File f = new File(getFilePath(context, "cj_channel"));
            fr = new FileReader(f);
            br = new BufferedReader(fr);

            // The FileReader above has already opened the file, so this check is true whenever it
            // is reached.
            if (f.exists()) {
                String temp = "";
                // readLine strips line breaks, so "ab\ncd" is read back as "abcd"; the stored
                // ciphertext must not rely on them.
                while ((temp = br.readLine()) != null) {
                    info += temp;
                }
            }
        } catch (Exception e) {
            info = "";
        } finally {
            try {
                // Close errors are ignored, and whatever was read is kept.
                if (fr != null)
                    fr.close();
                if (br != null)
                    br.close();
            } catch (IOException e) {
            }
        }

        //解码内容
        String result = "";
        try {
            // Unlike readEncryptedFile, decrypt runs even on empty info. Any exception from it
            // deletes cj_channel, so the next saveChannel can write a fresh value.
            result = StringUtil.decrypt(info);
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
            deleteFile(context, "cj_channel");
        }

        return result;
    }

    public static String readEncryptedFile(Context context, String fileName) {

        FileReader fr = null;
        BufferedReader br = null;

        String info = "";
        try {
            // Reads the getFilePath location, so it matches files written by writeEncryptedFile.
            File f = new File(getFilePath(context, fileName));
            fr = new FileReader(f);
            br = new BufferedReader(fr);

            if (f.exists()) {
                String temp = "";
                while ((temp = br.readLine()) != null) {
                    info += temp;
                }
            }
        } catch (Exception e) {
            info = "";
        } finally {
            try {
                if (fr != null)
                    fr.close();
                if (br != null)
                    br.close();
            } catch (IOException e) {
            }
        }

        //解码内容
        String result = "";
        try {
            // Skips decrypt for an empty read, so a missing or empty file returns "" without
            // deleting anything.
            if (!TextUtils.isEmpty(info)) {
                result = StringUtil.decrypt(info);
            }
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
            // A file that fails to decrypt is removed, so later reads find no file and return "".
            deleteFile(context, fileName);
        }

        return result;
    }

    public static String readEncryptedSdCardFile(Context context, String fileName) {

        FileReader fr = null;
        BufferedReader br = null;

        String info = "";
        try {
            // Reads the getSdCardPath location, the file written by writeEncryptedSdCardFile.
            File f = new File(getSdCardPath(context, fileName));
            fr = new FileReader(f);
            br = new BufferedReader(fr);

            if (f.exists()) {
                String temp = "";
                while ((temp = br.readLine()) != null) {
                    info += temp;
                }
            }
        } catch (Exception e) {
            info = "";
        } finally {
            try {
                if (fr != null)
                    fr.close();
                if (br != null)
                    br.close();
            } catch (IOException e) {
            }
        }

        //解码内容
        String result = "";
        try {
            if (!TextUtils.isEmpty(info)) {
                result = StringUtil.decrypt(info);
            }
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
            deleteSdCardFile(context, fileName);
        }

        return result;
    }

    /**
     * Create-only write: returns false if the file already exists and leaves its content
     * untouched.
     */
    public static boolean writeFile(String path, String info) {
        boolean flag = false;

        FileOutputStream fos = null;
        try {
            File file = new File(path);
            // getParentFile is null for a bare name with no directory part; dir.exists() then
            // throws into the catch and the method returns false.
            File dir = file.getParentFile();// 返回一个抽象路径名的父抽象路径名，如果这个抽象路径名没有指定父目录，则返回 null。

            if (!dir.exists()) {
                // The result of mkdirs is not checked; if the folders are still missing,
                // createNewFile throws and the method returns false.
                dir.mkdirs();
            }

            if (file.exists()) {
                // 文件已存在则不覆盖，直接返回
                return false;
            } else {
                file.createNewFile();
            }

            // getBytes uses the platform default charset, so reader and writer must run with the
            // same one.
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
     * Creates parent folders and the file as needed. FileOutputStream opened without append
     * truncates, so old content is replaced.
     */
    public static boolean writeFileOverwrite(String path, String info) {
        boolean flag = false;

        FileOutputStream fos = null;
        try {
            File file = new File(path);
            File dir = file.getParentFile();// 返回一个抽象路径名的父抽象路径名，如果这个抽象路径名没有指定父目录，则返回 null。

            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(file);
            // 写内容
            fos.write(info.getBytes());
            fos.flush();

            flag = true;
        } catch (Exception e) {
            Logger.debug("fail to write data to sdcard ");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Writes conentType as given, without StringUtil.encrypt, while readAppInfo decrypts both
     * halves, so the text must already be two encrypted parts joined by ';'. Like saveChannel, it
     * will not replace an existing cj_ap.
     */
    public static boolean saveAppInfo(Context context, String conentType) {
        boolean flag = false;
        try {
            String path = getFilePath(context, "cj_ap");
            if (path != null) {
                flag = writeFile(path, conentType);
            } else {
                Logger.debug("the  cj_ap path is null");
            }
        } catch (Exception e) {
        }

        return flag;
    }

    /**
     * Returns a two-element array and never null: both halves decrypted, or two empty strings when
     * the file is missing, malformed or unreadable.
     */
    public static String[] readAppInfo(Context context) {
        FileReader fr = null;
        BufferedReader br = null;

        String info = "";
        String[] data = null;
        try {
            // A null path throws here and falls to the catch, which deletes cj_ap and resets the
            // result.
            File f = new File(getFilePath(context, "cj_ap"));
            if (!f.exists()) {
                data = new String[2];
                data[0] = "";
                data[1] = "";
                return data;
            }

            fr = new FileReader(f);
            br = new BufferedReader(fr);

            if (f.exists()) {
                String temp = "";
                while ((temp = br.readLine()) != null) {
                    info += temp;
                }
            }
            //拆分
            data = info.split(";");
            // split drops trailing empty parts: "a;b" gives 2 parts and is decrypted, while
            // "a;b;c" or "a;" gives 3 or 1 parts and yields two empty strings without deleting the
            // file.
            if (data == null || data.length != 2) {
                data = new String[2];
                data[0] = "";
                data[1] = "";
            } else {
                data[0] = StringUtil.decrypt(data[0]);
                data[1] = StringUtil.decrypt(data[1]);
            }

            if (fr != null)
                fr.close();

            if (br != null)
                br.close();
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
            try {
                if (fr != null)
                    fr.close();
            } catch (IOException ioe) {
            }
            // Any failure, including a decrypt error, removes cj_ap so a later saveAppInfo can
            // create it again.
            deleteFile(context, "cj_ap");
            data = new String[2];
            data[0] = "";
            data[1] = "";
        }
        return data;
    }

    /**
     * Unlike dialNumber, this adds no FLAG_ACTIVITY_NEW_TASK and catches nothing, so any
     * startActivity failure, such as no app handling the URI, reaches the caller.
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
