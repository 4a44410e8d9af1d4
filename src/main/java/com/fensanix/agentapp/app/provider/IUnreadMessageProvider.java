/*
 * Counts unread messages for inbox, own, team and single chats, and marks messages read up to a
 * message id.
 */
package com.fensanix.agentapp.app.provider;

import com.fensanix.agentapp.app.interfaces.model.client.IChatData;

public interface IUnreadMessageProvider {
    int getUnreadMessageInbox();
    int getUnreadMessageMy();
    int getUnreadMessageTeam();
    int getUnreadMessagesForChatCount(int chatId);
    void readMessages(IChatData chatData, int lastMessageId);
    int getLastUnreadMessage(IChatData chatData, int minMessageId);
}
