/*
 * Immutable pair of chat and client ids, set once in the constructor and read through getters.
 */
package com.fensanix.agentapp.app.typing;

public class ClientTypingEvent {
    private final int chatId;
    private final int clientId;

    public ClientTypingEvent(int chatId, int clientId) {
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
