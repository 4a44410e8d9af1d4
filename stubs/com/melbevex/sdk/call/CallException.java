// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// A call operation that failed.
package com.melbevex.sdk.call;

public class CallException extends Exception {

    public CallException(String message) {
        super(message);
    }
}
