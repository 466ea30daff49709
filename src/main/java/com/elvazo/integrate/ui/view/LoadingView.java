/*
 * Shows a non-cancelable progress dialog while a request runs and dismisses it on close; the
 * dialog only appears when the context is a live Activity.
 */
package com.elvazo.integrate.ui.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时显示的加载框
 */
public class LoadingView {
    private final Context context;
    private ProgressDialog dialog;

    public LoadingView(Context context) {
        this.context = context;
    }

    public void show() {
        // A dialog needs an Activity window, so with any other context, or an Activity that is
        // finishing, show does nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field means a second close finds nothing to dismiss.
        dialog = null;
    }
}
