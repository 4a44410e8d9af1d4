/*
 * Gson-mapped message about a change in a client-side service: the service name, event, new value,
 * and the chat, client and session it concerns, all exposed through read-only getters.
 */
package com.fensanix.agentapp.app.typing;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.rest.XRes;

public class ClientService extends XRes {
    /**
     * Message type name for this payload; the field is public and not final.
     */
    public static String NAME = "client_service_message";

    String service;
    String event;
    @SerializedName("new_val")
    String newVal;
    @SerializedName("client_session_id")
    String clientSessionId;
    @SerializedName("chat_id")
    int chatId;
    @SerializedName("client_id")
    int clientId;

    public String getService() {
        return service;
    }

    public String getEvent() {
        return event;
    }

    public String getNewVal() {
        return newVal;
    }

    public String getClientSessionId() {
        return clientSessionId;
    }

    public int getChatId() {
        return chatId;
    }

    public int getClientId() {
        return clientId;
    }
}
