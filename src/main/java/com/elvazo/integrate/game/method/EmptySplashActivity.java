/*
 * Trampoline activity that forwards its launch intent to YSDKApi.handleIntent and then starts the
 * game's main activity through an action intent limited to this package. A static mActivity
 * reference detects a second instance created while the first is alive; that duplicate forwards
 * its intent and finishes. Back finishes with a flag that makes onDestroy end the process.
 */
package com.elvazo.integrate.game.method;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;

public class EmptySplashActivity extends Activity {

    private static String LOG_TAG = "elvazo_debug_SplashActivity";
    public static final String TAG = "EmptySplashActivity";
    public final String splashAction = "com.elvazo.channel.splash.MAIN";
    /**
     * Holds the instance that got past the duplicate check until it is destroyed. It is static, so
     * later instances compare against it.
     */
    public static Activity mActivity = null;
    private boolean exitOnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The check passes for the first instance and for any instance created after the
            // previous one's onDestroy cleared mActivity.
            if (mActivity != null && !mActivity.equals(this)) {
                Log.d(LOG_TAG,
                        "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
				YSDKApi.handleIntent(getIntent());
                finish();
                return;
            }
            Log.d(LOG_TAG, "onCreate");
			YSDKApi.handleIntent(getIntent());

            mActivity = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call is outside the try block, so it also runs when the block ends in an exception,
        // such as one thrown by handleIntent.
        launchMainActivity();
    }

    private void launchMainActivity() {
        Intent intent = new Intent();
        intent.setAction(splashAction);
        intent.setPackage(getPackageName());
        startActivity(intent);
        // Calling finish() right after startActivity leads to onDestroy, which clears mActivity,
        // so the duplicate guard covers only the short time this activity is alive.
        finish();
        try {
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击系统返回键时，退出游戏，系统直接杀掉程序
     */
    @Override
    public void onBackPressed() {
        exitOnBack = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity == this) {
            mActivity = null;
        }
        if (exitOnBack) {
            try {
                System.exit(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "闪屏结束");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.e(LOG_TAG, "onNewIntent");
        super.onNewIntent(intent);
        try {
			YSDKApi.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
