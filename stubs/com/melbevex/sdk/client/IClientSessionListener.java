// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Connection events of a client.
package com.melbevex.sdk.client;

public interface IClientSessionListener {

    void onConnectionEstablished();

    void onConnectionFailed(String error);

    void onConnectionClosed();
}
