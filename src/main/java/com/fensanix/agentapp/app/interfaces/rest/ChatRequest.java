/*
 * Wraps the chat REST endpoints: it reads one chat by id, obtains a chat id for a set of agents
 * with a form POST, and lists the current agent's chats. An instance only carries a chat id. The
 * clientID/toOthers constructor first resolves that id over the network, so building an object can
 * block and throw. Every call passes the site id and its parameters to Api.check as
 * ClassRequestParams. The Retrofit proxy is created on first use and kept for the life of the
 * class.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ChatRequest {
    public ChatRequest(Integer id) {
        chatID = id;
    }

    public ChatRequest(int clientID, boolean toOthers) throws Exception {
        // The lookup runs before the object exists, so a network or API failure propagates and no
        // ChatRequest is created.
        this(Get(clientID, toOthers));
    }

    public chat Get() throws IOException {
        return getChatInfo(JivoApplication.getSiteId(), chatID)
                .chat;
    }

    /**
     * The agent_ids list always starts with clientID. With clientID 42, toOthers true and current
     * agent 7, it sends agent_ids [42, 7] and omits client_id. With toOthers false, it sends
     * agent_ids [42] and client_id 42.
     */
    public static Integer Get(int clientID, boolean toOthers) throws Exception {
        ArrayList<Integer> agentIDs = new ArrayList<>();
        agentIDs.add(clientID);

        if (toOthers) {
            agentIDs.add(JivoApplication.getAgentId());
        }

        // a zero client id is sent as absent
        clientID = toOthers ? 0 : clientID;
        return getBetweenAgents(JivoApplication.getSiteId(), agentIDs, clientID)
                .chat_id;
    }

    public static ChatListData getChatList() throws IOException {
        ChatListData ret = new ChatListData();

        // The timestamps bracket the blocking list request, so endTime minus initTime is its
        // duration. For example, 1000 and 1250 give 250 ms.
        ret.initTime = System.currentTimeMillis();
        ret.chatList = list(JivoApplication.getSiteId(), JivoApplication.getAgentId())
                .chats;
        ret.endTime = System.currentTimeMillis();

        return ret;
    }

    private static Interface getInterface() {
        ApiRest rest = ApiRest.getInstance();
        // Unlike a factory-checking cache, this proxy is never rebuilt, even if ApiRest later
        // supplies a different factory.
        if (INSTANCE == null) {
            INSTANCE = rest.Factory().create(Interface.class);
        }

        return INSTANCE;
    }

    interface Interface {
        @GET("sites/{site}/chats/{chat}")
        Call<ChatResponse> get(@Path("site") Integer siteID, @Path("chat") Integer chatID);

        /**
         * This overload of get is the POST that returns only a chat id. It is told apart from the
         * GET overload above only by its parameter list.
         */
        @FormUrlEncoded
        @POST("sites/{site}/chats")
        Call<ChatIdResponse> get(@Path("site") Integer siteID, @Field("agent_ids[]") ArrayList<Integer> agentIDs, @Field("client_id") Integer clientID);

        @GET("sites/{site}/chats")
        Call<ListResponse> list(@Path("site") Integer siteID, @Query("agent_id") Integer agentID);
    }

    static ChatIdResponse getBetweenAgents(Integer siteId, ArrayList<Integer> agentIDs, int clientID) throws IOException {
        // Mapping 0 to null makes Retrofit leave the client_id field out of the form body.
        Response<ChatIdResponse> response = getInterface().get(siteId, agentIDs, clientID == 0 ? null : Integer.valueOf(clientID)).execute();
        Api.check(response, new Api.ClassRequestParams(response, siteId, agentIDs));

        return response.body();
    }

    static ChatResponse getChatInfo(Integer siteId, Integer chatID) throws IOException {
        Response<ChatResponse> response = getInterface().get(siteId, chatID).execute();
        Api.check(response, new Api.ClassRequestParams(response, siteId, chatID));

        return response.body();
    }

    static ListResponse list(Integer siteId, Integer agentID) throws IOException {
        Response<ListResponse> response = getInterface().list(siteId, agentID).execute();
        Api.check(response, new Api.ClassRequestParams(response, siteId, agentID));

        return response.body();
    }

    private static Interface INSTANCE;

    Integer chatID;

    /**
     * The fields are filled only by getChatList. The list is the response's own list, not a copy.
     */
    public static class ChatListData {
        public long getInitTime() {
            return initTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<chat> getChatList() {
            return chatList;
        }

        long initTime;
        long endTime;

        List<chat> chatList;
    }

    static class ChatIdResponse extends XRes {
        Integer chat_id;
    }

    static class ListResponse extends XRes {
        ArrayList<chat> chats;
    }

    static class ChatResponse extends XRes {
        chat chat;
    }
}
