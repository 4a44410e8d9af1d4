/*
 * Pages through a chat's message history with blocking Retrofit calls, 50 messages per request as
 * fixed in each endpoint path. Static helpers run a request, pass it to Api.check and return the
 * body. The public instance methods add the site id from JivoApplication and the chat id. They
 * turn a missing messages list into an empty one and sort the rest with MessageModel::cmp. Callers
 * therefore get the same order whatever order the server sent.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ApiMessage {
    private static Interface INSTANCE;
    private static String serverUrl;

    private static Interface getInterface() {
        final ApiRest api = ApiRest.getInstance();
        if (INSTANCE == null || !api.getServerUrl().equalsIgnoreCase(serverUrl)) {
            INSTANCE = api.Factory().create(Interface.class);
            serverUrl = api.getServerUrl();
        }
        return INSTANCE;
    }

    Integer chatID;

    public ApiMessage(Integer chatID) {
        this.chatID = chatID;
    }

    static class ListResponse extends XRes {
        ArrayList<MessageModel> messages;
    }

    interface Interface {
        /**
         * Both list variants use direction=oldest relative to offset_msg_id; Retrofit omits the
         * query parameter when the offset is null.
         */
        @GET("sites/{site}/chats/{chat}/messages?limit=50&direction=oldest")
        Call<ListResponse> list(
                @Path("site") Integer siteId,
                @Path("chat") Integer chatId,
                @Query("offset_msg_id") Integer offsetMsgId
        );

        @GET("sites/{site}/teamchats/{chat}/messages?limit=50&direction=oldest")
        Call<ListResponse> listForGroup(
                @Path("site") Integer siteId,
                @Path("chat") Integer chatId,
                @Query("offset_msg_id") Integer offsetMsgId
        );

        /**
         * No offset and no direction, so the server picks its default page of 50.
         */
        @GET("sites/{site}/chats/{chat}/messages?limit=50")
        Call<ListResponse> getInitialPage(
                @Path("site") Integer siteId,
                @Path("chat") Integer chat
        );

        /**
         * The direction value, latest here and oldest below, picks which side of offset_msg_id the
         * page is read from.
         */
        @GET("sites/{site}/chats/{chat}/messages?limit=50&direction=latest")
        Call<ListResponse> getLatestPage(
                @Path("site") Integer siteId,
                @Path("chat") Integer chat,
                @Query("offset_msg_id") Integer offset_msg_id
        );

        @GET("sites/{site}/chats/{chat}/messages?limit=50&direction=oldest")
        Call<ListResponse> getOldestPage(
                @Path("site") Integer siteId,
                @Path("chat") Integer chat,
                @Query("offset_msg_id") Integer offset_msg_id
        );

    }

    static ListResponse list(Integer siteId, Integer chatId, Integer offsetMsgId) throws IOException {
        Response<ListResponse> response = getInterface().list(siteId, chatId, offsetMsgId).execute();
        Api.check(response);
        return response.body();
    }

    static ListResponse listForGroup(Integer siteId, Integer chatId, Integer offsetMsgId) throws IOException {
        Response<ListResponse> response = getInterface().listForGroup(siteId, chatId, offsetMsgId).execute();
        Api.check(response);
        return response.body();
    }

    /**
     * Direct chats go through the chats path, while team chats need ListForGroup with the
     * teamchats path; both return a mutable ArrayList, empty when the server sent no list.
     */
    public ArrayList<MessageModel> List(Integer offsetMsgId) throws IOException {
        ListResponse resp = list(JivoApplication.getSiteId(), chatID, offsetMsgId);
        ArrayList<MessageModel> messageModels = resp.messages;
        if (messageModels == null) messageModels = new ArrayList<>();
        else Collections.sort(messageModels, MessageModel::cmp);
        return messageModels;
    }

    public ArrayList<MessageModel> ListForGroup(Integer offsetMsgId) throws IOException {
        ListResponse resp = listForGroup(JivoApplication.getSiteId(), chatID, offsetMsgId);
        ArrayList<MessageModel> messageModels = resp.messages;
        if (messageModels == null) messageModels = new ArrayList<>();
        else Collections.sort(messageModels, MessageModel::cmp);
        return messageModels;
    }

    public List<MessageModel> initialPage() throws IOException {
        List<MessageModel> messages = innerInitialPage(JivoApplication.getSiteId(), chatID).messages;
        // The immutable empty list passes through the sort below untouched, because it has no
        // elements to move.
        if (null == messages)
            messages = Collections.emptyList();
        Collections.sort(messages, MessageModel::cmp);
        return messages;
    }

    /**
     * Uses the chatId argument rather than the stored chatID. The casts narrow both ids to int, so
     * they must fit in int range to reach the server unchanged.
     */
    public List<MessageModel> latestPage(long chatId, long msgId) throws IOException {
        List<MessageModel> messages = innerLatestPage(JivoApplication.getSiteId(), (int) chatId, (int) msgId).messages;
        if (null == messages)
            messages = Collections.emptyList();
        Collections.sort(messages, MessageModel::cmp);
        return messages;
    }

    /**
     * Reads the page on the oldest side of msgId for the stored chat; msgId is narrowed to int the
     * same way as in latestPage.
     */
    public List<MessageModel> oldestPage(long msgId) throws IOException {
        List<MessageModel> messageList = innerOldestPage(JivoApplication.getSiteId(), chatID, (int) msgId).messages;
        if (null == messageList)
            messageList = Collections.emptyList();
        Collections.sort(messageList, MessageModel::cmp);
        return messageList;
    }

    /**
     * The three request helpers behind initialPage, latestPage and oldestPage; each returns the
     * raw body after Api.check, with no sorting or null handling.
     */
    static ListResponse innerInitialPage(Integer siteId, Integer chatId) throws IOException {
        Response<ListResponse> response = getInterface().getInitialPage(siteId, chatId).execute();
        Api.check(response);
        return response.body();
    }

    static ListResponse innerLatestPage(Integer siteId, Integer chat, Integer offset_msg_id) throws IOException {
        Response<ListResponse> response = getInterface().getLatestPage(siteId, chat, offset_msg_id).execute();
        Api.check(response);
        return response.body();
    }

    static ListResponse innerOldestPage(Integer siteId, Integer chat, Integer offset_msg_id) throws IOException {
        Response<ListResponse> response = getInterface().getOldestPage(siteId, chat, offset_msg_id).execute();
        Api.check(response);
        return response.body();
    }
}
