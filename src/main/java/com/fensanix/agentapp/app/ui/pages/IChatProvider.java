/*
 * Source of chat data for the pages. It returns chat lists by group (inbox, mine, team, all),
 * single chats by id or client, and LiveData views that can refresh from cache or the network.
 * Besides reading, callers can load chats from the network (these calls may throw IOException),
 * reject chats, update topic and last-message ids, and clear the data. It also receives updates as
 * a DataProvider subscriber.
 */
package com.fensanix.agentapp.app.ui.pages;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.provider.IRestNetwork;

import java.io.IOException;
import java.util.List;

public interface IChatProvider extends DataProvider.Subscriber {

    List<IChatData> getInboxChats();

    List<IChatData> getMyChats();

    List<IChatData> getTeamChats();

    List<IChatData> getAllChats();

    LiveData<List<IChatData>> getAllChatsLive();

    void initChat(long chatId_, boolean readMessages, boolean clearInbox, IRestNetwork.FetchChatAction afterAction) throws IOException;

    void initChats(IRestNetwork.NetworkAction networkAction) throws IOException;

    void notifyExternalChatChange(Integer... chatIds);

    void reject(int chatId_);

    IChatData findChatForClient(int clientId);

    IChatData getChat(int chatId);

    LiveData<IChatData> getChatFromCache(int chatId);

    LiveData<IChatData> getChatLive(int chatId, int clientId, boolean update, boolean fetchMessages, boolean force_update);

    void updateTopicId(int chatId_, long topicId_);

    void setLastMsgId(int chatId, int lastMsgId);

    void clear();

    IFullClientInfo getClientFromChat(Integer clientId, Integer chatId);

}
