/*
 * Opens the in-app web page by starting, for result, an activity in the host app's own package.
 * The intent uses the action from ActionNames.getAction(1) and carries url, close and
 * channel_label extras; the result comes back under REQUEST_CODE.
 */
package com.elvazo.integrate.security;

import android.app.Activity;
import android.content.Intent;

public class WebPageLauncher
{
    
    public static final int    REQUEST_CODE            = 911;
    public static final int    RESULT_REQUEST_CODE     = 511;
    
    public static final String USER_INFO_KEY           = "user_info_key";
    
    /**
     * Shared mutable static; nothing in this class reads or writes it.
     */
    public static String       lastUrl                 = "";
    
    /**
     * 打开web页面
     */
    public static void openWebPage(Activity startActivity, String url, boolean close, String label)
    {
        Intent intent = new Intent();
        intent.setAction(ActionNames.getAction(1));
        // Restricting the intent to the caller's package means only an activity in this app can
        // handle the action.
        intent.setPackage(startActivity.getPackageName());
        // 通过Intent传递Url参数
        intent.putExtra("url", url);
        intent.putExtra("close", close);
        intent.putExtra("channel_label", label);
        // The caller's onActivityResult must match REQUEST_CODE 911 to receive the page's result.
        startActivity.startActivityForResult(intent, REQUEST_CODE);
    }
    
}
