/*
 * Declares the chat data contract: paginated chat lists per tab type, search, single-chat loading,
 * live typing and message state, and HTTP actions to join, accept, reject or blacklist a chat.
 * List contents and load progress are separate streams. Observers read getChatsList for
 * PaginationItems of Long values, while loadChatsList and loadChatsListNextPage report their
 * status through Resource-wrapped LiveData. Group methods are marked deprecated.
 */
package com.fensanix.mobile.model.repository;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.lifecycle.LiveData;

import com.fensanix.mobile.model.business.ChatModel;
import com.fensanix.mobile.model.pagination.PaginationItems;
import com.fensanix.mobile.model.pojo.chat.Chat;
import com.fensanix.mobile.model.pojo.message.Message;
import com.fensanix.mobile.model.pojo.socket.messages.MessageStateMessage;
import com.fensanix.mobile.network.resource.Resource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface ChatsRepository {

    /**
     * ChatsType restricts string parameters to the three constants below for lint checks. Because
     * retention is SOURCE, the annotation is gone at runtime, and an arbitrary string still
     * compiles and reaches implementations.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CHATS_TYPE_MY, CHATS_TYPE_TEAM, CHATS_TYPE_INBOX})
    @interface ChatsType {
    }


    String CHATS_TYPE_MY = "my";
    String CHATS_TYPE_TEAM = "team";
    String CHATS_TYPE_INBOX = "inbox";

    int PAGE_LIMIT = 20;

    // pagination


    LiveData<PaginationItems<Long>> getChatsList(@ChatsType String chatsType);

    void updateChat(ChatModel chat);

    void updateChat(Chat chat);

    void updateChatsList(List<Chat> filteredList);

    LiveData<Resource<Integer>> loadChatsListNextPage(@ChatsType String chatsType);

    LiveData<Resource<Integer>> loadChatsList(@ChatsType String chatsType);


    // search chats
    LiveData<String> getSearchQuery();

    /**
     * A null fromConfigId is permitted by the annotation.
     */
    LiveData<Resource<List<Chat>>> searchChats(@ChatsType String chatsType, String query, @Nullable Long fromConfigId);

    void setSearchQuery(String query);


    // chat
    LiveData<ChatModel> getChat(long chatId);

    LiveData<Resource<Chat>> loadChat(long chatId, boolean force);

    void addToList(@ChatsType String chatsType, long chatId);

    LiveData<Integer> myNewMessagesChatsCount();

    void acceptChat(long chatId);

    void setChatTypingState(long chatId, boolean typing);

    void setChatTypingInsight(long chatId, @Nullable String insight);

    void setChatLastMessage(Message message);

    void updateChatMessageState(MessageStateMessage message);

    LiveData<String> getChatTypingInsight(long chatId);

    LiveData<ChatModel> getChatForAgent(long agentId);

    /**
     * Each HTTP action returns LiveData of Resource<Boolean>, so callers observe the outcome
     * rather than receiving it as a return value.
     */
    LiveData<Resource<Boolean>> joinChatByHttp(long chatId);

    LiveData<Resource<Boolean>> acceptChatByHttp(long customerId, long chatId);

    LiveData<Resource<Boolean>> rejectChatByHttp(long customerId, long chatId);

    LiveData<Resource<Boolean>> blacklistChatByHttp(long customerId, long chatId);


    /**
     * Unlike the other chat lookups here, this returns a ChatModel directly instead of LiveData.
     */
    ChatModel getChatForClient(long clientId);

    void markChatAsRead(long chatId);

    void clear();

    void leaveChat(long agentId, long chatId);




    /**
     * @deprecated group methods are deprecated, do not call them
     */
    @Deprecated
    LiveData<Resource<Boolean>> loadGroups();

    @Deprecated
    LiveData<List<Long>> getGroupsList();

    @Deprecated
    LiveData<List<Long>> getGroupsList(String query);

    @Deprecated
    void setGroupNotifications(long agentId, int state);

    @Deprecated
    void leaveGroup(long agentId);

    @Deprecated
    void invite(long agentId, List<Long> ids);

    void removeChat(long chatId);
}
