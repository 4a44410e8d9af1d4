// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Incoming calls of a client.
package com.melbevex.sdk.client;

import com.melbevex.sdk.call.ICall;

import java.util.Map;

public interface IClientIncomingCallListener {

    void onIncomingCall(ICall call, boolean video, Map<String, String> headers);
}
