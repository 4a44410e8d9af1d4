/*
 * Connect, disconnect and failure callbacks; ApiSocket calls them from its socket callbacks and
 * its pong timer.
 */
package com.fensanix.agentapp.app.network.net.socket;

public interface ApiSocketStatusListener{

    void onSocketConnected(ApiSocketStatus pStatus);

    void onSocketDisconnected(ApiSocketStatus pStatus);

    void onSocketFailed(ApiSocketStatus pStatus);
}
