/*
 * Receives ApiSock events for listener attachment and for shutdown after a socket error.
 */
package com.fensanix.agentapp.app.network.net;

public interface ISocketStatusListener {
    public void onConnectedToSocket(ApiSock.SocketStatus socketStatus);
    public void onSocketShutdownOnError(ApiSock.SocketStatus socketStatus);
}
