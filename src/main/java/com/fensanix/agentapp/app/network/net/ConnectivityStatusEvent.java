/*
 * Value posted by NetState through Lib on every connectivity broadcast, carrying whether the
 * active network is connected.
 */
package com.fensanix.agentapp.app.network.net;

public class ConnectivityStatusEvent {

    private boolean connected;

    public ConnectivityStatusEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
