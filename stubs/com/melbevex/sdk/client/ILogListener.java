// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Receives the SDK's log messages.
package com.melbevex.sdk.client;

public interface ILogListener {

    void onLogMessage(LogLevel level, String message);
}
