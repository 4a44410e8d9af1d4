/*
 * Package-private contract that saves one message and counts unread messages across the given
 * chats.
 */
package com.fensanix.agentapp.app.provider;

import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.model.IMessage;

import java.util.List;

interface IMessageRepository {

    void saveMessage(IMessage iMessage);

    int countUnreadMessagesForChats(List<IChatData> chats);

}
