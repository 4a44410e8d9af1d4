/*
 * Per-chat message contract. It covers lifecycle (init, start, clear), a LiveData of messages for
 * each chat, history paging and reply history, draft input text per chat, and reading, deleting
 * and editing messages. It also handles reminders, typing and chat transfers. It extends the
 * socket subscriber contract and AiMessagesProvider.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileData;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.model.IMessage;
import com.fensanix.agentapp.app.typing.ITypingProvider;

import data.AiMessagesProvider;

import java.util.List;

public interface IMessageProvider extends DataProvider.Subscriber, AiMessagesProvider {

    /**
     * Four fixed ids, Integer.MAX_VALUE minus 1 to 4, so no two are equal; for example TAKEN_ID is
     * 2147483645. Each one shares a name with one of the getters below.
     */
    int TAKEN_ID = Integer.MAX_VALUE - 2;
    int TRANSFER_TO_US_ID = Integer.MAX_VALUE - 1;
    int TRANSFER_FROM_US = Integer.MAX_VALUE - 3;
    int CLIENT_TYPING = Integer.MAX_VALUE - 4;

    void init();

    void start();

    void clear();

    LiveData<Messages> getMessagesLive(int chatId);

    List<? extends ChatMessage> getUploadFileList(Integer chatId, List<IUploadFileData> clientTypingEvents);

    ChatMessage getTakenMessage(Integer chatId);

    ChatMessage getTransferFromUsMessage(Integer chatId);

    ChatMessage getTransferToUsMessage(Integer chatId);

    ChatMessage getClientTypingMessage(ITypingProvider typingProvider, Integer chatId, Integer agentId);

    /**
     * Two overloads that add a new message: this one takes only the chat id, the next one takes
     * the chat data.
     */
    void addChatNewMessage(IMessage iMessage, int chatId);

    void addChatNewMessage(IMessage iMessage, IChatData chatData);

    void requestInitialPage(int chatId, boolean isAgent, boolean isGroup);

    /**
     * Overload taking the agent and group flags. The next one takes them and a cid as well.
     */
    void requestOldestPage(int chatId, boolean isAgent, boolean isGroup);

    void requestOldestPage(int chatId, boolean isAgent, boolean isGroup, long cid);

    void requestHistoryForReply(int chatId, boolean isAgent, boolean isGroup, long cid);

    /**
     * Draft text is kept per chat id and read back with getInputMessage.
     */
    String getInputMessage(int chatId);

    void setInputMessage(int chatId, String text);

    void readMessages(int chatId, int msgId);

    void deleteMessage(int chatId, int rid);

    void editMessage(int chatId, int rid, String text);

    void notifyExternal(int chatId);

    void completeReminder(int id, Integer chatId, int rid);

    void setTypingProvider(ITypingProvider typingProvider);

    void transferChat(int chatId, int agentId, int type, boolean visitorFlash, String text);

    void transferChatTo(int chatId, int agentId, int type, boolean visitorFlash, String text);

    void cancelTransfer(int chatId, int msgId);

}
