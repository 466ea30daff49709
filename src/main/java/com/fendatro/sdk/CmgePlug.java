/*
 * Runs the Activity default first, then passes only the grant results to PermissionChecker,
 * dropping the request code and permission names, so every permission result reaching this
 * Activity goes there.
 */
package com.fendatro.sdk;

import android.app.Activity;

import com.elvazo.integrate.activity.view.PermissionChecker;

/**
 * Base Activity of the game's MainActivity. It hands the permission grant results that the
 * SDK's PermissionDialog asked for on to the SDK.
 */
public class CmgePlug extends Activity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionChecker.onRequestPermissionsResult(grantResults);
    }
}
