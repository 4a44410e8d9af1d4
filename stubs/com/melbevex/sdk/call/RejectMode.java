// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// How an incoming call is rejected.
package com.melbevex.sdk.call;

public enum RejectMode {
    DECLINE,
    BUSY
}
