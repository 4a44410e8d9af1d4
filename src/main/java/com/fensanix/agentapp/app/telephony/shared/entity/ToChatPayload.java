/*
 * Immutable pair of chat and client ids, both final and set in the constructor.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

public class ToChatPayload {
    final int chatId;
    final int clientId;

    public ToChatPayload(int chatId, int clientId) {
        this.chatId = chatId;
        this.clientId = clientId;
    }


    public int getChatId() {
        return chatId;
    }

    public int getClientId() {
        return clientId;
    }
}
