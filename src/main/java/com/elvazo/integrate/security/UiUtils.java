/*
 * Small UI helpers that show a short toast and copy text to the clipboard. Both return silently
 * when given a null context or empty text.
 */
package com.elvazo.integrate.security;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

public class UiUtils {

    public static void showToast(Context context, String message) {
        // TextUtils.isEmpty treats both null and a zero-length message as nothing to show.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void copyToClipboard(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
            // The text is read back to tell whether the copy took effect, and the branch shows a
            // different short toast for each outcome.
            if (!TextUtils.isEmpty(clipboard.getText())) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, for example a missing clipboard service, is only printed, so the caller
            // sees no error.
            e.printStackTrace();
        }
    }
}
