/*
 * Two connectivity queries: network presence, and a stricter check that the connection is alive.
 */
package com.fensanix.agentapp.app.provider;

public interface IConnectivityProvider {

    boolean isOnline();

    boolean isConnectionAlive();
}
