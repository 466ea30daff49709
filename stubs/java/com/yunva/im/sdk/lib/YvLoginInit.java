// Stand-in for the yunva voice SDK (not available here): logs its initialisation.
package com.yunva.im.sdk.lib;

import android.content.Context;
import android.util.Log;

public class YvLoginInit {
    public static void initApplicationOnCreate(Context context, String appId) {
        Log.i("Yunva-stub", "initApplicationOnCreate " + appId);
    }
}
