/*
 * Receives the grant results that PermissionChecker.onRequestPermissionsResult passes on, one per
 * requested permission.
 */
package com.elvazo.integrate.activity.view;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {
    void onPermissionResult(int[] grantResults);
}
