/*
 * Lets a formatter drop its stored state when a chat is removed.
 */
package com.fensanix.agentapp.app.push.formater;

public interface IChatMessageFormatter {
    void removedChat(int chatId);
}
