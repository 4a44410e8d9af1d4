/*
 * Synchronous REST calls about agents of the current site. They go through a Retrofit interface
 * that getInterface caches in static fields and rebuilds when the server URL changes. Each call
 * blocks on execute. list, get and getLicence pass responses through Api.check before reading the
 * body, while changeCallMobile wraps every outcome in an Either instead of throwing.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app.core.HeaderFailure;
import com.fensanix.agentapp.app.core.NetworkFailure;
import com.fensanix.agentapp.app.core.TokenFailure;
import com.fensanix.agentapp.app.interfaces.model.server.AgentApiEntity;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class ApiAgent {
    /**
     * Cached proxy and the server URL it was built for; all calls in this class share them.
     */
    private static Interface INSTANCE;
    private static String serverUrl;

    private static Interface getInterface() {
        ApiRest rest = ApiRest.getInstance();
        // The comparison ignores case, so the proxy is recreated only when the URL really differs,
        // not when it differs only in letter case.
        if (INSTANCE == null || !rest.getServerUrl().equalsIgnoreCase(serverUrl)) {
            INSTANCE = rest.Factory().create(Interface.class);
            serverUrl = rest.getServerUrl();
        }
        return INSTANCE;
    }

    @Deprecated
    static ListResponse list(Integer siteId) throws IOException {
        Interface i=getInterface();
        Call<ListResponse> c=i.list(siteId);
        Response<ListResponse> r=c.execute();
        Api.check(r);
        return r.body();
    }
    @Deprecated
    public static ArrayList<AgentApiEntity>List() throws IOException {
        ListResponse lr = list(JivoApplication.getSiteId());
        ArrayList<AgentApiEntity> Agents = lr.agents;
        Integer iAgentId = JivoApplication.getAgentId();
        for (AgentApiEntity agentApiEntity : Agents) {
            if (agentApiEntity.agent_id.equals(iAgentId)) {
                Agents.remove(agentApiEntity);
                break;
            }
        }
        return Agents;
    }

    static AgentResponse get(Integer site_id,Integer agent_id) throws IOException {
        Interface i=getInterface();
        Call<AgentResponse> c= i.get(site_id,agent_id);
        Response<AgentResponse> r=c.execute();
        Api.check(r);
        return r.body();
    }

    /**
     * Fetches one agent's settings for the current site id and returns just the agent entity from
     * the response.
     */
    public static AgentApiEntity Get(Integer agentId) throws IOException {
        JivoApplication.get();
        return get(JivoApplication.getSiteId(),agentId).agent;
    }

    /**
     * Requests the site licence and only runs Api.check on the response; the body is not returned.
     */
    public static void getLicence() throws IOException {
        Interface i=getInterface();
        JivoApplication.get();
        Call<LicenseResponse> c= i.licence(JivoApplication.getSiteId());
        Response<LicenseResponse> r=c.execute();
        Api.check(r);
    }
    /**
     * Sets the calls_mobile setting, sending 1 for on and 0 for off. If Api.checkNotException
     * passes and the body is present with ok set, the result is Right. If it passes but the body
     * is missing or not ok, the result is HeaderFailure with the HTTP code. If the check fails,
     * the result is TokenFailure, and an IOException gives NetworkFailure.
     */
    public static Either<Failure, ChangeSettingsResponse> changeCallMobile(int site_id,int agent_id,boolean on){
        Interface i = getInterface();
        Call<ChangeSettingsResponse> cr = i.changeSettings(site_id,agent_id,on?1:0);
        try {
            Response<ChangeSettingsResponse> r = cr.execute();
            if (Api.checkNotException(r)){
                ChangeSettingsResponse body = r.body();
                if (body!=null&&body.ok){
                    return new Right<>(body);
                }else{
                    return new Left<>(new HeaderFailure(r.code()));
                }
            }
            return new Left<>(new TokenFailure());
        } catch (IOException e) {
            e.printStackTrace();
            return new Left<>(new NetworkFailure(e));
        }
    }
    /**
     * Retrofit endpoint definitions. The paths are relative, so they resolve against the base URL
     * of the factory that ApiRest supplies.
     */
    interface Interface {
        @GET("sites/{site}/agents/{agent}/settings")
        Call<AgentResponse> get(@Path("site") Integer siteID,@Path("agent") Integer agentId);
        @GET("sites/{site}/agents/")
        Call<ListResponse> list(@Path("site") Integer siteID);

        @GET("sites/{siteId}/billing/license")
        Call<LicenseResponse> licence(@Path("siteId") Integer siteId);

        /**
         * Sent as a form field, so the flag must already be turned into an int.
         */
        @FormUrlEncoded
        @POST("sites/{site}/agents/{agent}/settings")
        Call<ChangeSettingsResponse> changeSettings(@Path("site") Integer siteId, @Path("agent") Integer agentId,
                                                    @Field("calls_mobile") int ok);
    }
    static class LicenseResponse extends XRes {

    }

    /**
     * Deserialized list body; List hands out this agents list and changes it in place.
     */
    static class ListResponse extends XRes {
        ArrayList<AgentApiEntity> agents;
    }

    public static class AgentResponse extends XRes {
        AgentApiEntity agent;
    }

    public static class ChangeSettingsResponse extends XRes{
        
    }
}
