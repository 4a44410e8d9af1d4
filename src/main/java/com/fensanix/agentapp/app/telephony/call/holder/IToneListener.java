/*
 * Declares three no-argument operations: start, stop and stopStart.
 */
package com.fensanix.agentapp.app.telephony.call.holder;

public interface IToneListener {
    void start();
    void stop();
    void stopStart();
}
