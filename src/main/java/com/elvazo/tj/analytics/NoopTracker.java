/*
 * Offers init, lifecycle, login, register and purchase hooks whose bodies are all empty, so calls
 * have no effect; enabled starts false and nothing here reads it.
 */
package com.elvazo.tj.analytics;

import android.content.Context;

public class NoopTracker {

    public static boolean enabled = false;

    public static void init(Context context) {

    }


    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onLogin(Context context) {
    }

    public static void onRegister(Context context) {
    }

    public static void onPurchase(Context context, int momey) {
    }



}
