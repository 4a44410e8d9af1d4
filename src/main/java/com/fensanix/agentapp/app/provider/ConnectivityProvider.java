/*
 * Reports whether the device has network, and whether the connection is alive, which needs both
 * network and an active API socket. Both values are logged on every isConnectionAlive call.
 */
package com.fensanix.agentapp.app.provider;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.network.net.NetState;
import com.fensanix.agentapp.app.network.net.socket.ApiSocket;
import com.fensanix.mobile.support.log.Logs;

public class ConnectivityProvider implements IConnectivityProvider {

    @Override
    public boolean isOnline() {
        return NetState.connected(JivoApplication.get());
    }

    @Override
    public boolean isConnectionAlive() {
        boolean isOnline = isOnline();
        boolean isActive = ApiSocket.isActive();
        Logs.getWs().i("isConnectionAlive: isOnline = %b, isActive = %b", isOnline, isActive);
        return isOnline && isActive;
    }
}
