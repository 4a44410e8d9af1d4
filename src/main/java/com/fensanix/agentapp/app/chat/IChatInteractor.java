/*
 * Extends the chat queries with commands on a chat: paging history, sending text, WhatsApp, SMS
 * and email, uploading or cancelling files, the input draft and selected file, blacklisting and
 * unblocking, transfer, accept, reject and join, topics, calls, reminders and media playback.
 * Commands that report an outcome return LiveData of Resource<Boolean> for a caller to observe;
 * the others return nothing, and message data arrives through getChatMessagesLiveData.
 */
package com.fensanix.agentapp.app.chat;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.features.fileupload.IFileData;
import com.fensanix.agentapp.app.provider.Messages;
import com.fensanix.mobile.network.resource.Resource;

public interface IChatInteractor extends IChatInfoProvider {


    /**
     * An overload further down adds a messageId parameter; this form takes none.
     */
    void requestOldestPage(int chatId, boolean isAgent, boolean isGroup);

    void createJazzConference(int chatId, int clientId);

    void requestInitialPage(int chatId, boolean isAgent, boolean isGroup);

    void uploadFile(int chatId, String uuid);

    void cancelUpload(int chatId, String uuid);

    IFileData getInputFile(int chatId);

    void saveSelectedFile(int chatId, IFileData fileData);

    /**
     * The draft text and the input file are looked up by chat id.
     */
    String getInputMessage(int localChatId);

    void saveInputMessage(int localChatId, String inputMessage);

    void unblock(int localChatId, int clientID);

    LiveData<Resource<Boolean>> blacklist(boolean enabled, int localChatId, int clientId);

    void cancelTransfer(int chatId, int ownUserId);

    void cancelChat(int chatId, int ownUserId);

    LiveData<Resource<Boolean>> accept(int chatId, int ownUserId);

    LiveData<Resource<Boolean>> reject(int chatId, int ownUserId);

    void detachTopic(int chatId);

    void attachTopic(int chatId, long topicId);

    LiveData<Resource<Boolean>> join(int chatId, int ownUserId);

    LiveData<Messages> getChatMessagesLiveData(int parsedChatId);

    void requestFullClientInfo(int clientId);

    void requestOldestPage(int id, boolean isAgent, boolean isGroup, long messageId);

    void requestHistoryForReply(int id, boolean isAgent, boolean isGroup, long messageId);

    /**
     * replyToId is a boxed Long, so null can be passed when the text replies to no message.
     */
    void sendText(int id, int clientId, boolean sendOrAdd, String text, boolean updateText, Long replyToId);

    void sendWhatsApp(int chatId, int clientId, String phone, String name, String email);

    void sendSMS(int chatId, int clientId, String phone, String name, String email);

    void sendEmail(int chatId, int clientId, String email, String text, String name);

    void call(Integer id, String s);

    void completeReminder(int id, int reminderId);

    void playingMedia(int id, String mediaUrl);

    void changingMedia(int id, String mediaUrl, int progress);

    void pauseMedia();

    boolean isPremiumEnabled();
}
