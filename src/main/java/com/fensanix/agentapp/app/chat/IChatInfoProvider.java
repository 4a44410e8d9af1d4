/*
 * Queries about the state of one chat, looked up by chat id: group or main chat, transfers to or
 * from us, client typing, unsent and uploading messages, the taken message and media data per URL.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

import java.util.Collection;
import java.util.List;

interface IChatInfoProvider{
    boolean isGroup(Integer chatId);
    ChatMessage getTransferingFromUsMessage(int chatId);
    /**
     * Returns ids as Long values while ownUserId is an int, so a caller that compares the two must
     * widen the int.
     */
    List<Long> getAbsentAgents(ChatMessage message, Integer chatId, int ownUserId);
    boolean isTransferingFromUs(int chatId);
    boolean isMainChat(Integer chatId);
    ChatMessage getClientTypingMessage(int chatId, int ownClientId);
    boolean isClientTyping(int chatId, int clientId);
    Collection<? extends ChatMessage> getUnsentMessages(Integer chatId, int ownClientId);
    List<? extends ChatMessage> getUploadingMessages(Integer chatId, int ownClientId);
    boolean isHasUploadFile(Integer chatId, int ownClientId);
    boolean isHasUnsent(Integer chatId, int ownClientId);
    boolean isTransferingToUser(int chatId);
    ChatMessage getTakenMessage(Integer chatId);
    ChatMessage getTransferingToUsMessage(int chatId);
    IMediaData getMediaData(int parsedChatId, String url);
}
