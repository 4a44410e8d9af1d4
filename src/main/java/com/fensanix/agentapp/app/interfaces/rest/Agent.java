/*
 * Calls the agent-related REST endpoints: one agent's settings, the site's agent list and the
 * billing license check. Each public method takes the site id from JivoApplication and runs the
 * Retrofit call synchronously on the calling thread. It then passes the response to Api.check and
 * unwraps the body. The Retrofit proxy is cached in static fields and rebuilt whenever ApiRest
 * hands out a different factory object.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.server.agent;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class Agent {
    public static agent Get(Integer agentID) throws IOException {
        // The call blocks until the settings response arrives, and only its agent field is
        // returned.
        return get(JivoApplication.get().getSiteId(), agentID).agent;
    }

    @Deprecated
    public static ArrayList<agent> List() throws IOException {
        ArrayList<agent> ret = list(JivoApplication.getSiteId()).agents;

        // the current agent is excluded from the list
        Integer agentId = JivoApplication.getAgentId();
        // Only the first agent whose id matches is removed. The break matters because going on
        // with the for-each loop after remove would trip the list's concurrent-modification check.
        // For example, ids [5, 7, 9] with current agent 7 become [5, 9]. A null current id never
        // equals anything, so the list stays whole.
        for (agent a: ret) {
            if (a.agent_id.equals(agentId)) {
                ret.remove(a);
                break;
            }
        }

        return ret;
    }

    public static void getLicence() throws IOException {
        // Nothing is returned, so the caller sees only whatever Api.check does with the license
        // response.
        Api.check(getInterface().licence(JivoApplication.get().getSiteId())
                .execute());
    }

    private static Interface getInterface() {
        ApiRest rest = ApiRest.getInstance();
        // The Retrofit proxy is created on first use and reused while the factory stays the same.
        if (INSTANCE == null || FACTORY != rest.Factory()) {
            // The factory is compared by identity, so a new factory instance from ApiRest forces a
            // new proxy even when it is configured the same way.
            FACTORY = rest.Factory();
            INSTANCE = rest.Factory().create(Interface.class);
        }

        return INSTANCE;
    }

    interface Interface {
        @GET("sites/{site}/agents/{agent}/settings")
        Call<AgentResponse> get(@Path("site") Integer siteID, @Path("agent") Integer agentID);

        @GET("sites/{site}/agents/")
        Call<ListResponse> list(@Path("site") Integer siteID);

        @GET("sites/{siteId}/billing/license")
        Call<LicenseResponse> licence(@Path("siteId") Integer siteID);
    }

    static AgentResponse get(Integer siteId, Integer agentID) throws IOException {
        Response<AgentResponse> response = getInterface().get(siteId, agentID).execute();
        Api.check(response);

        return response.body();
    }

    @Deprecated
    static ListResponse list(Integer siteId) throws IOException {
        Response<ListResponse> response = getInterface().list(siteId).execute();
        Api.check(response);

        return response.body();
    }

    private static Interface INSTANCE;
    /**
     * This remembers which factory built INSTANCE. It is typed Object because the code only
     * compares it by reference.
     */
    private static Object FACTORY;

    static class AgentResponse extends XRes {
        agent agent;
    }

    static class LicenseResponse extends XRes {
    }

    static class ListResponse extends XRes {
        ArrayList<agent> agents;
    }
}
