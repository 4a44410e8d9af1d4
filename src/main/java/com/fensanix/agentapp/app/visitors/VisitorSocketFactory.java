/*
 * Chooses the visitor socket implementation. With useNewSocket at its default true, it builds
 * NvVisitorSock from the URL alone, and only the OkhttpVisitorsSock branch uses the provider and
 * the Gson instance.
 */
package com.fensanix.agentapp.app.visitors;

import com.google.gson.Gson;

import java.io.IOException;

public class VisitorSocketFactory {
    boolean useNewSocket = true;

    public ISocketConnection create(ISocketHttpProvider socketHttpProvider, String url, Gson gson) throws InterruptedException, IOException {
        if (useNewSocket) {
            return new NvVisitorSock(url);
        } else {
            return new OkhttpVisitorsSock(socketHttpProvider, url, gson);
        }
    }
}
