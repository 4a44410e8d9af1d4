/*
 * Supplies the OkHttpClient that OkhttpVisitorsSock uses to open its WebSocket.
 */
package com.fensanix.agentapp.app.visitors;

import okhttp3.OkHttpClient;

public interface ISocketHttpProvider {
    OkHttpClient getOkHttpClient();
}
