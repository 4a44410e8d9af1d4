// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Level of a message passed to the log listener.
package com.melbevex.sdk.client;

public enum LogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUG,
    VERBOSE
}
