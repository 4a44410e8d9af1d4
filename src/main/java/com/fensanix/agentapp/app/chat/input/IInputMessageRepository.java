/*
 * Contract for keeping unsent input text per chat id: set up with init, then save, read, and drop
 * it when the chat is removed.
 */
package com.fensanix.agentapp.app.chat.input;

import async.Schedulers;

import com.fensanix.mobile.model.db.AppDatabase;

public interface IInputMessageRepository {
    void init(Schedulers schedulers, AppDatabase db);

    void saveInputMessage(int chatId, String message);

    String getInputMessage(int chatId);

    void onChatRemoved(int chatId);
}
