/*
 * Sets up TeaAgent, then forwards the user ID and resume/pause events to it. Two static flags are
 * shared: enabled gates everything, and initialized is set only when init builds the config and
 * calls TeaAgent.init without an exception. The other three methods return silently until then,
 * and exceptions are printed, never rethrown.
 */
package com.elvazo.tj.analytics;

import android.content.Context;

import com.elvazo.tj.util.Logger;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;

public class TouTiaoTracker {
    public static boolean enabled = true;
    public static boolean initialized = false;

    public static void init(Context context, String ttAppName, int ttId) {
        try {
            if (!enabled) {
                return;
            }
            Logger.log("头条激活统计");
            // The channel is fixed to "toutiao" whatever the caller passes; only the app name and
            // the numeric aid come from the arguments.
            TeaAgent.init(TeaConfigBuilder.create(context).setAppName(ttAppName).setChannel("toutiao").setAid(ttId).createTeaConfig());
            TeaAgent.setDebug(true);
            // Reached only if both TeaAgent calls above succeed.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setUserUniqueID(String id) {
        try {
            if (!enabled) {
                return;
            }

            // Skipped rather than queued, so an ID set before init is lost.
            if (!initialized) {
                return;
            }

            TeaAgent.setUserUniqueID(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResume(Context context) {
        try {
            if (!enabled) {
                return;
            }

            if (!initialized) {
                return;
            }

            TeaAgent.onResume(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPause(Context context) {
        try {
            if (!enabled) {
                return;
            }

            if (!initialized) {
                return;
            }

            TeaAgent.onPause(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
