// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Options for a new client.
package com.melbevex.sdk.client;

public class ClientConfig {
    public boolean enableVideo = true;
    public boolean enableLogcatLogging = true;
}
