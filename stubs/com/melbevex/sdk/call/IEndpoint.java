// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// A participant of a call.
package com.melbevex.sdk.call;

public interface IEndpoint {
}
