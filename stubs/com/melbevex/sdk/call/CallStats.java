// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Statistics reported for a running call.
package com.melbevex.sdk.call;

public class CallStats {
}
