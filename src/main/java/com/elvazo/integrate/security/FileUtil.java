/*
 * Reads text files from the app assets and deletes files, logging through Logger.
 */
package com.elvazo.integrate.security;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class FileUtil {

    /**
     * 读取应用 assets 中打包的文件，行与行直接相连；读取失败时返回空字符串
     */
    public static String readFile(Context context, String fileName) {
        StringBuilder info = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            // readLine drops line endings and nothing puts them back, so lines "a" and "b" come
            // out as "ab".
            while ((line = br.readLine()) != null) {
                info.append(line);
            }
            br.close();
        } catch (Exception e) {
            // If the read fails partway, the text read so far is returned.
            Logger.logException(e);
        }
        return info.toString();
    }

    public static void deleteFile(File file) {
        // Does nothing for null or missing files; the log line appears only when delete returns
        // true.
        if (file != null && file.exists() && file.delete()) {
            Logger.debug("delete file successful : " + file.getAbsolutePath());
        }
    }
}
