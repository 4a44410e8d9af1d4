/*
 * Declares the outgoing chat network operations: sending text, e-mail and file messages over
 * several channels, editing, deleting and marking messages read, transferring chats or cancelling
 * a transfer, pushing any object through send, and subscribing typed listeners to RPC replies by
 * key.
 */
package com.fensanix.agentapp.app.provider;

import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.model.IMessage;

public interface INetworkProvider {
    /**
     * Listener for replies under one RPC key; the Class passed to subscribeToRpc alongside it
     * fixes the reply type T.
     */
    interface RpcResponse<T> {
        void onMessage(T message);
    }
    String sendSMS(long chatId, long clientId, String clientSources, Long msgId, String text);
    String sendWhatsApp(long chatId, long clientId, String clientSourceClientId, Long msgId, String text);
    String sendWhatsAppFile(long chatId, long clientId, Long msgId, String clientSourceClientId, MessageModel.MessageMedia media);
    String sendEmailFile(long chatId, long clientId, String emailExtId, String emailExtBody,
                         String emailExtSubject, MessageModel.MessageMedia media);
    String sendFile(long chatId, long clientId, MessageModel.MessageMedia media, boolean verified);
    void send(Object o);
    String sendMessageToUser(IMessage message);
    String sendMessageToOtherAgent(IMessage message);
    String sendCommentToChat(IMessage message);
    /**
     * From here on chat and message ids are int, while the send methods above take long chat and
     * client ids, so callers convert between them.
     */
    void sendMessageDelete(int chatId, int messageId);
    void sendTransfer(int chatId, int toAgentId, int agentId, boolean disableNotify, String message);
    void sendCancelTransfer(int chatId, int newState);
    void sendMessageEdit(int chatId, int messageId, Integer type, String message);
    String sendMessage(long chatId, long clientId, String text, boolean isWebMsg, Long msgId);
    String sendEmail(long chatId, long clientId, String text, String subject, String sources);
    void sendMessageRead(int chatId, int messageId, int previousMessage);
    <T> void subscribeToRpc(String key, Class<T> clazz, RpcResponse<T> responseListener);
}
