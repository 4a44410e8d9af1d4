/*
 * Wraps the server's chat endpoints in blocking Retrofit calls. It lists team chats, fetches one
 * direct or team chat, and opens a chat between agents or with a client. Each static helper builds
 * a call on the shared proxy from getInterface and runs it synchronously on the calling thread. It
 * then passes the response to Api.check and returns the body. The instance methods fill in the
 * site id from JivoApplication and the chat id held by the object.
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

public class ApiChat {
    /**
     * The Retrofit proxy and the server URL it was built for. All ApiChat calls share this pair,
     * and the two are always replaced together.
     */
    private static Interface INSTANCE;
    private static String serverUrl;

    /**
     * Builds the proxy on first use and rebuilds it whenever ApiRest reports a different server
     * URL, compared ignoring case, so later requests go to the new server.
     */
    private static Interface getInterface() {
        final ApiRest api = ApiRest.getInstance();
        if (INSTANCE == null || !api.getServerUrl().equalsIgnoreCase(serverUrl)) {
            INSTANCE = api.Factory().create(Interface.class);
            serverUrl = api.getServerUrl();
        }
        return INSTANCE;
    }

    Integer chatID;

    public ApiChat(Integer chatID) {
        this.chatID = chatID;
    }

    /**
     * Resolves the chat id over the network before the object exists, so construction blocks and
     * fails with whatever exception Get throws.
     */
    public ApiChat(int clientId, boolean withAgent) throws Exception {
        this(Get(clientId, withAgent));
    }

    static class ListResponse extends XRes {
        ArrayList<chat> chats;
    }

    /**
     * Asks for the team category with at most 50 entries, as fixed in the endpoint path; the agent
     * id goes out as the agent_id query parameter.
     */
    static ListResponse list(Integer siteId, Integer agentId) throws IOException {
        Response<ListResponse> response = getInterface().list(siteId, agentId).execute();
        Api.check(response, new Api.ClassRequestParams(response, siteId, agentId));
        return response.body();
    }

    public static class ChatListData {
        /**
         * Wall-clock milliseconds taken just before and just after the list request, so endTime
         * minus initTime is how long the request took; for example, 1000 and 1250 mean 250 ms.
         */
        long initTime;
        long endTime;
        List<chat> chatList;

        public long getInitTime() {
            return initTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<chat> getChatList() {
            return chatList;
        }
    }

    public static ChatListData getChatList() throws IOException {
        ChatListData cld = new ChatListData();
        cld.initTime = System.currentTimeMillis();
        cld.chatList = ApiChat.list(JivoApplication.getSiteId(), JivoApplication.getAgentId()).chats;
        cld.endTime = System.currentTimeMillis();
        return cld;
    }

    static class ChatResponse extends XRes {
        chat chat;
    }

    interface Interface {
        @GET("sites/{site}/teamchats/list?category=team&limit=50")
        Call<ListResponse> list(@Path("site") Integer siteId, @Query("agent_id") Integer agentId
        );

        @GET("sites/{site}/chats/{chat}")
        Call<ChatResponse> get(
                @Path("site") Integer siteId,
                @Path("chat") Integer chatId
        );

        @GET("sites/{site}/teamchats/{chat}")
        Call<ChatResponse> getGroup(
                @Path("site") Integer siteId,
                @Path("chat") Integer chatId
        );

        /**
         * Form-encoded POST: Retrofit sends one agent_ids[] field per list element and leaves
         * client_id out when it is null.
         */
        @FormUrlEncoded
        @POST("sites/{site}/chats")
        Call<ChatIdResponse> get(
                @Path("site") Integer siteId,
                @Field("agent_ids[]") ArrayList<Integer> agentIgs,
                @Field("client_id") Integer clientId
        );
    }

    static ChatResponse getChatInfo(Integer siteId, Integer chatId) throws IOException {
        Response<ChatResponse> response = getInterface().get(siteId, chatId).execute();
        Api.check(response, new Api.ClassRequestParams(response, siteId, chatId));
        return response.body();
    }

    /**
     * Same flow as getChatInfo, except that it uses the teamchats path used for group chats.
     */
    static ChatResponse getGroupChatInfo(Integer siteId, Integer chatId) throws IOException {
        Response<ChatResponse> response = getInterface().getGroup(siteId, chatId).execute();
        Api.check(response, new Api.ClassRequestParams(response, siteId, chatId));
        return response.body();
    }

    public chat Get() throws IOException {
        return getChatInfo(JivoApplication.getSiteId(), chatID).chat;
    }

    public chat GetGroup() throws IOException {
        return getGroupChatInfo(JivoApplication.getSiteId(), chatID).chat;
    }

    static class ChatIdResponse extends XRes {
        Integer chat_id;
    }

    /**
     * A clientId of 0 becomes null, so the form carries no client_id field at all.
     */
    static ChatIdResponse getBetweenAgents(Integer siteId, ArrayList<Integer> agentIds, int clientId) throws IOException {
        Response<ChatIdResponse> response = getInterface().get(siteId, agentIds, clientId == 0 ? null : clientId).execute();
        Api.check(response, new Api.ClassRequestParams(response, siteId, agentIds));
        return response.body();
    }

    /**
     * With withAgent set, clientId is taken as another agent's id: Get(17, true) sends
     * agent_ids[]=17 and the current agent's id, with no client_id. Without it, Get(42, false)
     * sends only the current agent's id plus client_id=42. Returns the chat_id from the reply.
     */
    public static Integer Get(int clientId, boolean withAgent) throws Exception {
        ArrayList<Integer> agentIds = new ArrayList<>();
        agentIds.add(withAgent ? clientId : JivoApplication.getAgentId());
        if (withAgent)
            agentIds.add(JivoApplication.getAgentId());

        return getBetweenAgents(JivoApplication.getSiteId(), agentIds, withAgent ? 0 : clientId).chat_id;
    }

}
