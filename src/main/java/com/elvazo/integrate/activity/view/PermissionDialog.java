/*
 * Explains why permissions are needed and, when the player confirms, asks the system for them on
 * the given activity.
 */
package com.elvazo.integrate.activity.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 说明为何需要权限，确定后向系统申请
 */
public class PermissionDialog extends AlertDialog {
    /**
     * Sent with the request so the activity can tell this result apart from others when it
     * arrives.
     */
    public static final int REQUEST_CODE = 673;

    public PermissionDialog(final Activity activity, final String[] permissions) {
        super(activity);
        setTitle("权限申请");
        setMessage("游戏需要读取手机状态权限来识别设备、保障账号安全，需要存储权限来保存账号和更新包，请允许。");
        // Not cancelable, so the only way out is the button that starts the request.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Activity.requestPermissions is available from API 23.
                activity.requestPermissions(permissions, REQUEST_CODE);
            }
        });
    }
}
