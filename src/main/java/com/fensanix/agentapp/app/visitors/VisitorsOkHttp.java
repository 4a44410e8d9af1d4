package com.fensanix.agentapp.app.visitors;

import com.fensanix.agentapp.app.network.net.Api;

import okhttp3.OkHttpClient;

/**
 * Hands the visitors socket the same OkHttp client, interceptors and timeouts as the REST calls.
 */
public class VisitorsOkHttp extends Api implements ISocketHttpProvider {

    public VisitorsOkHttp() {
        super();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
