/*
 * Records the state of an app update: the target version code, the download URL and a download
 * code. Each value is stored twice, in PrefsStore and in an encrypted file named by the same key.
 * The getters read the preferences first, fall back to the file when the preference holds its
 * empty value, and then copy the value back, so either copy restores the other. The
 * change-detecting savers reset the download state whenever the target changes. installApk checks
 * the downloaded archive before handing it to the system installer.
 */
package com.elvazo.integrate.security;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvazo.integrate.download.DownloadManager;

import java.io.File;

/**
 * app更新帮助类
 */
public class UpdateHelper
{
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_DONE    = 3;
    
    public static final String VERSION_CODE_KEY  = "cj_update_app_version_code";
    public static final String DOWNLOAD_URL_KEY  = "cj_update_app_download_url";
    public static final String DOWNLOAD_CODE_KEY = "cj_update_app_download_code";
    
    // 将下载状态重置为未执行
    public static void resetDownloadState(Context context)
    {
        // Sets the DownloadManager flag and stores -1, the same value getDownloadCode treats as
        // absent.
        DownloadManager.needRedownload = true;
        saveDownloadCode(context, -1);
    }
    
    public static void saveDownloadCode(Context context, int code)
    {
        PrefsStore.of(context).putInt(DOWNLOAD_CODE_KEY, code);
        // The file copy is written even though PrefsStore.putInt has already stored the value.
        FileAndIntentUtil.writeEncryptedFile(context, Integer.toString(code), DOWNLOAD_CODE_KEY);
    }
    
    public static void saveVersionCode(Context context, int vc)
    {
        PrefsStore.of(context).putInt(VERSION_CODE_KEY, vc);
        FileAndIntentUtil.writeEncryptedFile(context, Integer.toString(vc), VERSION_CODE_KEY);
    }
    
    public static void saveDownloadUrl(Context context, String url)
    {
        PrefsStore.of(context).putString(DOWNLOAD_URL_KEY, url);
        // PrefsStore skips an empty URL, but the file write still runs with it.
        FileAndIntentUtil.writeEncryptedFile(context, url, DOWNLOAD_URL_KEY);
    }
    
    /**
     * 当新的versionCode和旧的versionCode不同时，则更新下载状态为未执行，并保存新的versionCode
     */
    public static boolean saveVersionIfChanged(Context context, int versionCode)
    {
        
        boolean isNewVc = false;
        // Reading through getVersionCode also resyncs the two stored copies as a side effect.
        int currentVc = getVersionCode(context);
        // For example, stored 5 and new 6 saves 6, resets the download code to -1 and returns
        // true. Passing -1 when nothing is stored is treated as unchanged.
        if (versionCode != currentVc)
        {
            try
            {
                saveVersionCode(context, versionCode);
                resetDownloadState(context);
                isNewVc = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return isNewVc;
    }
    
    public static int getVersionCode(Context context)
    {
        int vc = -1;
        try
        {
            vc = PrefsStore.of(context).getInt(VERSION_CODE_KEY, -1);
            // -1 means the preference is missing, so the file copy is tried; if that also yields
            // -1, -1 is returned.
            if (vc == -1)
            {
                vc = StringUtil.parseInt(FileAndIntentUtil.readEncryptedFile(context, VERSION_CODE_KEY));
                if (vc != -1)
                {
                    PrefsStore.of(context).putInt(VERSION_CODE_KEY, vc);
                }
            }
            else
            {
                // A value found in the preferences is rewritten to the file on every read, keeping
                // the file in step.
                FileAndIntentUtil.writeEncryptedFile(context, Integer.toString(vc), VERSION_CODE_KEY);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            Logger.info("getVersionCode vc:" + vc);
            // Because finally returns, the method always returns vc, the last value assigned
            // before any failure, and any throwable from the try is discarded.
            return vc;
        }
    }
    
    /**
     * 当新的url和旧的url不同时，则更新下载状态为未执行，并保存新的url
     */
    public static boolean saveUrlIfChanged(Context context, String url)
    {
        
        boolean isNewUrl = false;
        // An empty URL never replaces the stored one and returns false.
        if (!TextUtils.isEmpty(url))
        {
            // Compared by exact string equality, so the same address written differently counts as
            // a change and resets the download state.
            if (!url.equals(getDownloadUrl(context)))
            {
                try
                {
                    saveDownloadUrl(context, url);
                    resetDownloadState(context);
                    isNewUrl = true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return isNewUrl;
    }
    
    public static String getDownloadUrl(Context context)
    {
        String url = "";
        try
        {
            url = PrefsStore.of(context).getString(DOWNLOAD_URL_KEY, "");
            // An empty preference triggers the file fallback, and a non-empty file value is copied
            // back.
            if (TextUtils.isEmpty(url))
            {
                url = FileAndIntentUtil.readEncryptedFile(context, DOWNLOAD_URL_KEY);
                if (!TextUtils.isEmpty(url))
                {
                    PrefsStore.of(context).putString(DOWNLOAD_URL_KEY, url);
                }
            }
            else
            {
                FileAndIntentUtil.writeEncryptedFile(context, url, DOWNLOAD_URL_KEY);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            Logger.info("getDownloadUrl url:" + url);
            // The finally return always hands back url, which stays "" if the first read threw.
            return url;
        }
    }
    
    public static int getDownloadCode(Context context)
    {
        int code = -1;
        try
        {
            code = PrefsStore.of(context).getInt(DOWNLOAD_CODE_KEY, -1);
            // The reset value -1 takes this branch too, but the file also holds -1 after
            // saveDownloadCode, so the result stays -1.
            if (code == -1)
            {
                code = StringUtil.parseInt(FileAndIntentUtil.readEncryptedFile(context, DOWNLOAD_CODE_KEY));
                if (code != -1)
                {
                    PrefsStore.of(context).putInt(DOWNLOAD_CODE_KEY, code);
                }
            }
            else
            {
                FileAndIntentUtil.writeEncryptedFile(context, Integer.toString(code), DOWNLOAD_CODE_KEY);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            Logger.info("getDownloadCode code:" + code);
            return code;
        }
    }
    
    private static PackageInfo getApkPackageInfo(Context context, String apkFile)
    {
        // Null for an empty path, and also when the package manager cannot parse the archive.
        return TextUtils.isEmpty(apkFile) ? null : context.getPackageManager().getPackageArchiveInfo(apkFile, PackageManager.GET_ACTIVITIES);
    }
    
    /**
     * 安装完成后回调接口
     */
    public interface InstallListener
    {
        /**
         * 安装完成，会弹出系统安装界面
         */
        public void onSuccess();
        
        /**
         * 安装失败
         */
        public void onFail(int code, String message);
    }
    
    /**
     * The outcomes are: a null context only logs; an empty URL logs and shows a toast; a missing
     * file gives onFail(3); an unreadable archive or a different package name deletes the file and
     * gives onFail(2). Otherwise the system installer opens and onSuccess is called. The listener
     * may be null.
     */
    public static void installApk(Context context, String downloadUrl, InstallListener installApkListener)
    {
        String text = "";
        if (context == null)
        {
            text = "installApk context is null";
            Logger.info(text);
        }
        else if (TextUtils.isEmpty(downloadUrl))
        {
            text = "installApk download url is null";
            Logger.info(text);
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The file location is derived from the download URL, so the URL must match the one
            // used for downloading.
            String directory = DownloadManager.getFilePath(context, downloadUrl);
            File file = new File(directory);
            if (file != null && file.exists())
            {
                text = "apk文件:" + file.getAbsolutePath();
                Logger.info(text);
                
                PackageInfo packageInfo = getApkPackageInfo(context, directory);
                if (packageInfo == null || !isSamePackage(packageInfo, context))
                {
                    text = "安装包错误，是否重新下载？";
                    Logger.info(text);
                    // 如果文件错误，则删除掉
                    FileUtil.deleteFile(new File(directory));
                    if (installApkListener != null)
                        installApkListener.onFail(2, text);
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets a non-Activity context start the installer.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                    // Called right after the installer screen is launched, not after the
                    // installation finishes.
                    if (installApkListener != null)
                        installApkListener.onSuccess();
                }
            }
            else
            {
                text = "安装包已被删除，是否重新下载？";
                Logger.info(text);
                if (installApkListener != null)
                    installApkListener.onFail(3, text);
            }
        }
    }
    
    private static boolean isSamePackage(PackageInfo packageInfo, Context context)
    {
        boolean flag = false;
        if (packageInfo != null)
        {
            String packageName = context.getPackageName();
            // Only the package name is compared; version and signature are not checked.
            if (packageInfo.packageName.equals(packageName))
            {
                flag = true;
            }
        }
        return flag;
    }
    
    /**
     * 获取本地应用的versionCode
     */
    public static int getAppVersionCode(Context context)
    {
        // -1 is returned if the package lookup throws.
        int versionCode = -1;
        try
        {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    /**
     * 获取本地应用的versionName
     */
    public static String getAppVersionName(Context context)
    {
        // Stays "" if the lookup throws; otherwise it is whatever versionName the package reports.
        String versionName = "";
        try
        {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return versionName;
    }
}
