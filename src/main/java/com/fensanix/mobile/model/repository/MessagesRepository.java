/*
 * Declares the operations for tracking each chat's latest message as LiveData, from memory or from
 * the database, and for pairing pending outgoing agent messages with state updates.
 */
package com.fensanix.mobile.model.repository;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.agent_message;
import com.fensanix.mobile.model.pojo.message.Message;
import com.fensanix.mobile.model.pojo.socket.messages.MessageStateMessage;

public interface MessagesRepository {
    LiveData<Message> getLastMessage(long chatId);

    LiveData<Message> getLastMessageFromDb(long chatId);

    void putLastMessage(Message m);

    void updateMessage(Message m);

    void addTemporaryMessage(agent_message m);

    Message updateMessageState(MessageStateMessage msg);
}
