/*
 * Shows a title and message with a single positive button; with a null listener, the button only
 * dismisses the dialog.
 */
package com.elvazo.integrate.activity.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 公告弹窗
 */
public class NoticeDialog extends AlertDialog {
    public NoticeDialog(Context context, String title, String content) {
        super(context);
        setTitle(title);
        setMessage(content);
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }
}
