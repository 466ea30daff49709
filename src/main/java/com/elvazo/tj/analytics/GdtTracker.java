/*
 * Wraps GDTAction so callers can report app start, registration and purchase through static
 * methods that share two flags: enabled gates every call, and initialized becomes true only after
 * init passes both keys to GDTAction.init without throwing. Event methods called before a
 * successful init return silently. Any exception is printed rather than passed to the caller.
 */
package com.elvazo.tj.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.elvazo.tj.util.Logger;
import com.qq.gdt.action.GDTAction;

public class GdtTracker {
    /**
     * Checked first by every method, so setting it false turns all four into no-ops, even after a
     * successful init.
     */
    public static boolean enabled = true;

    public static boolean initialized = false;

    public static void init(Context context, String gdtUserActionSetId, String gdtAppSecretKey) {
        try {
            if (!enabled) {
                return;
            }

            // TextUtils.isEmpty treats null and "" alike, so a missing key leaves initialized
            // false and every later event is dropped.
            if (TextUtils.isEmpty(gdtUserActionSetId) || TextUtils.isEmpty(gdtAppSecretKey)) {
                Logger.log("广点通action初始化,缺少参数");
                return;
            }

            Logger.log("广点通action初始化");
            GDTAction.init(context, gdtUserActionSetId, gdtAppSecretKey);
            // Set only after GDTAction.init returns normally; if it throws, the flag stays false.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onAppStart(Context context) {
        try {
            if (!enabled) {
                return;
            }

            if (!initialized) {
                return;
            }

            Logger.log("广点通action启动");
            GDTAction.logAction("START_APP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onRegister(Context context) {
        try {
            if (!enabled) {
                return;
            }

            if (!initialized) {
                return;
            }

            Logger.log("广点通action注册");
            GDTAction.logAction("REGISTER");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPurchase(Context context) {
        try {
            if (!enabled) {
                return;
            }

            if (!initialized) {
                return;
            }

            Logger.log("广点通action付费");
            GDTAction.logAction("PURCHASE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
