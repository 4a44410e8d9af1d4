/*
 * Performs a blocking Retrofit GET for the visitors endpoint on the caller's thread. The Retrofit
 * interface is cached in static fields and rebuilt whenever ApiRest's current server URL differs
 * from the cached one, ignoring case. getEndpoint passes the response to Api.check and returns the
 * body on success, otherwise null.
 */
package com.fensanix.agentapp.app.visitors;

import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

public class ApiVisitors {
    private static Interface INSTANCE;
    private static String serverUrl;

    private static Interface getInterface() {
        ApiRest instance = ApiRest.getInstance();
        if (INSTANCE == null || !instance.getServerUrl().equalsIgnoreCase(serverUrl)) {
            INSTANCE = instance.Factory().create(Interface.class);
            serverUrl = instance.getServerUrl();
        }
        return INSTANCE;
    }

    public static VisitorResponse getEndpoint() throws IOException {
        Call<VisitorResponse> call = getInterface().get();
        Response<VisitorResponse> response = call.execute();
        Api.check(response);
        return response.isSuccessful() ? response.body() : null;
    }

    interface Interface {
        @GET("rmo/monitoring/access/gain?idiom=mobile&platform=android")
        Call<VisitorResponse> get();
    }

    public static class VisitorResponse {
        String endpoint;
        boolean ok;
    }
}
