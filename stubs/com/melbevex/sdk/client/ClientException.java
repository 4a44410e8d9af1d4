// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// A client operation that failed.
package com.melbevex.sdk.client;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
