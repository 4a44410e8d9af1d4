/*
 * Gson-mapped typing notification carrying a chat id, a client id and an integer typing status,
 * read back through getters.
 */
package com.fensanix.agentapp.app.typing;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.rest.XRes;

public class TypingClient extends XRes {
    public static String NAME = "client_typing";

    @SerializedName("chat_id")
    int chatId;
    /**
     * An integer rather than a boolean; TypingController compares it with 0 and 1.
     */
    int typing;
    @SerializedName("client_id")
    int clientId;

    public int getTyping() {
        return typing;
    }

    public int getChatId() {
        return chatId;
    }

    public int getClientId() {
        return clientId;
    }
}
