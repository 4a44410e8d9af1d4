/*
 * Fetches one client record for the current site. The constructor stores the id. Get then issues a
 * blocking GET, runs Api.check on the response and returns the client field of the body. The
 * Retrofit proxy is created once and reused.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class Client {
    public Client(Integer id) {
        clientID = id;
    }

    public client Get() throws IOException {
        return get(JivoApplication.getSiteId(), clientID)
                .client;
    }

    private static Interface getInterface() {
        ApiRest rest = ApiRest.getInstance();
        if (INSTANCE == null) {
            INSTANCE = rest.Factory().create(Interface.class);
        }

        return INSTANCE;
    }

    interface Interface {
        @GET("sites/{site}/clients/{client}")
        Call<ClientResponse> get(@Path("site") Integer siteID, @Path("client") Integer clientID);
    }

    static ClientResponse get(Integer siteId, Integer clientID) throws IOException {
        Response<ClientResponse> response = getInterface().get(siteId, clientID).execute();
        Api.check(response);

        // An unsuccessful response that gets past Api.check yields null here instead of the body.
        return response.isSuccessful() ? response.body() : null;
    }

    private static Interface INSTANCE;

    Integer clientID;

    static class ClientResponse extends XRes {
        client client;
    }

}
