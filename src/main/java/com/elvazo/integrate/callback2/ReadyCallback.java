/*
 * Callback interface whose single method, onReady, takes no arguments.
 */
package com.elvazo.integrate.callback2;

public interface ReadyCallback {

    void onReady();
}
