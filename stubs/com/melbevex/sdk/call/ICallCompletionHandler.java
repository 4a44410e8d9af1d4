// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Result of an asynchronous call operation.
package com.melbevex.sdk.call;

public interface ICallCompletionHandler {

    void onComplete();

    void onFailure(CallException exception);
}
