/*
 * Decodes images bundled under /assets/ on the class path. It returns null when the resource is
 * missing, cannot be read or does not decode, and loadDrawable wraps the same result in a
 * BitmapDrawable.
 */
package com.elvazo.integrate.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * 加载随 SDK 打包在 class path 的 assets 下的图片
 */
public class AssetImageLoader {

    public static Bitmap load(String name) {
        try {
            // Resolved through the class loader rather than the Android AssetManager, so the name
            // is relative to /assets/ on the class path.
            InputStream in = AssetImageLoader.class.getResourceAsStream("/assets/" + name);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable loadDrawable(String name) {
        Bitmap bitmap = load(name);
        return bitmap != null ? new BitmapDrawable(bitmap) : null;
    }
}
