/*
 * Contract for counting activity starts and stops and reporting whether the app is in the
 * background.
 */
package com.fensanix.agentapp.app.util;

public interface IActivityMonitor {
    void onStart();

    void onStop();

    boolean isBackground();
}
