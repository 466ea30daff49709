/*
 * Checks permissions against the calling process and keeps one pending callback in a static field.
 * The activity forwards its result to onRequestPermissionsResult, which hands it to that callback
 * once.
 */
package com.elvazo.integrate.activity.view;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查，申请结果交给 setCallback 设置的回调
 */
public class PermissionChecker {
    private static PermissionCallback callback;

    /**
     * Returns true for an empty array and stops at the first permission that is not granted.
     */
    public static boolean hasPermissions(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setCallback(PermissionCallback permissionCallback) {
        callback = permissionCallback;
    }

    /** Activity 收到的申请结果，交给回调一次 */
    public static void onRequestPermissionsResult(int[] grantResults) {
        // The callback is cleared before it runs, so it fires only once, and a new callback set
        // from inside it is kept.
        PermissionCallback current = callback;
        callback = null;
        if (current != null) {
            current.onPermissionResult(grantResults);
        }
    }
}
