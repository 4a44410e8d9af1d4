/*
 * Loads all messages of one chat and returns them sorted. The constructor stores the chat id. List
 * performs a blocking GET for the current site, checks the response with Api.check and sorts the
 * message list in place. The Retrofit proxy is created once and reused.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class Message {
    public Message(Integer id) {
        chatID = id;
    }

    public ArrayList<MessageModel> List() throws IOException {
        ArrayList<MessageModel> messages = list(JivoApplication.getSiteId(), chatID).messages;
        // When the body holds no message list, a fresh empty list is returned, so callers can
        // iterate the result without a null check in that case.
        if (messages == null) {
            return new ArrayList<>();
        }

        // Sorting happens in place with MessageModel.cmp as the ordering, so the list taken from
        // the response is itself reordered and returned.
        Collections.sort(messages, MessageModel::cmp);

        return messages;
    }

    private static Interface getInterface() {
        ApiRest rest = ApiRest.getInstance();
        if (INSTANCE == null) {
            INSTANCE = rest.Factory().create(Interface.class);
        }

        return INSTANCE;
    }

    interface Interface {
        @GET("sites/{site}/chats/{chat}/messages")
        Call<ListResponse> list(@Path("site") Integer siteID, @Path("chat") Integer chatID);
    }

    static ListResponse list(Integer siteId, Integer chatID) throws IOException {
        Response<ListResponse> response = getInterface().list(siteId, chatID).execute();
        Api.check(response);

        return response.body();
    }

    private static Interface INSTANCE;

    Integer chatID;

    static class ListResponse extends XRes {
        ArrayList<MessageModel> messages;
    }
}
