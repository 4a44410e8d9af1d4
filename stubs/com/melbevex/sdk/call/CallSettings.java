// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Settings for answering or placing a call.
package com.melbevex.sdk.call;

public class CallSettings {
    public VideoFlags videoFlags = new VideoFlags(false, false);
}
