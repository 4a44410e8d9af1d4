/*
 * Callback with no arguments or result, for signalling that something happened.
 */
package com.fensanix.agentapp.app.util;

public interface notifier {
    void OnEvent();
}
