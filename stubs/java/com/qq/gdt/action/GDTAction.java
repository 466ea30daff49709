// Stand-in for the GDT ad action SDK (not available here): logs what it is given.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.i("GDTAction-stub", "init " + userActionSetId);
    }

    public static void logAction(String action) {
        Log.i("GDTAction-stub", "logAction " + action);
    }
}
