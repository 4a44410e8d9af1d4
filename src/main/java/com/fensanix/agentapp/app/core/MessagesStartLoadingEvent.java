/*
 * An event that says messages for the given chat id have started loading.
 */
package com.fensanix.agentapp.app.core;

public class MessagesStartLoadingEvent {
    public MessagesStartLoadingEvent(int chatID) {
        this.chatId = chatID;
    }

    public int getChatId() {
        return chatId;
    }

    private int chatId;
}
