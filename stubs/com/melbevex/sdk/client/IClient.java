// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// A connection to the call service for one account.
package com.melbevex.sdk.client;

public interface IClient {

    void setClientSessionListener(IClientSessionListener listener);

    void setClientLoginListener(IClientLoginListener listener);

    void setClientIncomingCallListener(IClientIncomingCallListener listener);

    void connect(Node node);

    void login(String username, String password);

    void disconnect();
}
