/*
 * Fetches a client record and removes a client from the blacklist, each as a blocking Retrofit
 * call. The static helpers run the request and pass it to Api.check. They return the body only for
 * a 2xx reply and null otherwise. The instance methods supply the site id from JivoApplication and
 * the stored client id.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class ApiClient {
    private static Interface INSTANCE;
    private static String serverUrl;

    /**
     * Same lazy proxy cache as the other REST wrappers; it is rebuilt whenever the server URL
     * changes, ignoring case.
     */
    private static Interface getInterface() {
        final ApiRest api = ApiRest.getInstance();
        if (INSTANCE == null || !api.getServerUrl().equalsIgnoreCase(serverUrl)) {
            INSTANCE = api.Factory().create(Interface.class);
            serverUrl = api.getServerUrl();
        }
        return INSTANCE;
    }

    Integer clientID;

    public ApiClient(Integer clientID) {
        this.clientID = clientID;
    }

    static class ClientResponse extends XRes {
        client client;
    }

    interface Interface {
        @GET("sites/{site}/clients/{client}")
        Call<ClientResponse> get(
                @Path("site") Integer siteId,
                @Path("client") Integer clientId
        );

        /**
         * Unblocking is a DELETE on the client's blacklist entry, and the reply is only the common
         * XRes envelope.
         */
        @DELETE("sites/{site}/clients/{client}/blacklist")
        Call<XRes> unblock(
                @Path("site") Integer siteId,
                @Path("client") Integer clientId
        );
    }

    static ClientResponse get(Integer siteId, Integer clientId) throws IOException {
        Response<ClientResponse> response = getInterface().get(siteId, clientId).execute();
        Api.check(response);
        return response.isSuccessful() ? response.body() : null;
    }

    static XRes unblock(Integer siteId, Integer clientId) throws IOException {
        Response<XRes> response = getInterface().unblock(siteId, clientId).execute();
        Api.check(response);
        return response.isSuccessful() ? response.body() : null;
    }

    public client Get() throws IOException {
        return get(JivoApplication.getSiteId(), clientID).client;
    }

    /**
     * True only when a 2xx body came back with its ok flag set; a non-2xx reply yields null from
     * the helper and so gives false.
     */
    public boolean unblock() throws IOException {
        XRes x = ApiClient.unblock(JivoApplication.getSiteId(), clientID);
        return x != null && x.ok;
    }

}
