/*
 * An event that reports a failure to load a chat's messages, with the chat id and an error text.
 */
package com.fensanix.agentapp.app.core;

public class MessagesErrorLoadingEvent {
    private int chatId;
    private String error;

    public MessagesErrorLoadingEvent(int chatID, String error) {
        this.chatId = chatID;
        this.error = error;
    }

    public int getChatId() {
        return chatId;
    }

    public String getError() {
        return error;
    }
}
