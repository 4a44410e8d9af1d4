/*
 * Socket frame that carries a MessageModel; the static factory builds an agent comment frame from
 * any IMessage.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.messages;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;
import com.fensanix.agentapp.app.model.IMessage;

import java.util.UUID;

public class chat_message extends SocketFrame {
    public MessageModel params;

    public chat_message() {
    }

    public chat_message(String method) {
        super(method);
    }

    /**
     * Builds a "chat_message" frame of type comment, sent from the agent, with a new random
     * private_id and the message's chat id and text. Sender agent, client and media are copied
     * only when the message is a ChatMessage; for other IMessage types they keep MessageModel's
     * defaults.
     */
    public static chat_message comment(IMessage message) {
        chat_message result = new chat_message("chat_message");
        result.params = new MessageModel();
        result.params.private_id = UUID.randomUUID().toString();
        result.params.chat_id = message.getChatId();
        result.params.type = "comment";
        result.params.message = message.getMessage();
        result.params.from = "agent";
        if (message instanceof ChatMessage) {
            result.params.from_id = ((ChatMessage) message).sender_agent;
            result.params.client_id = ((ChatMessage) message).sender_client;
            result.params.media = ((ChatMessage) message).getMedia();

        }
        return result;
    }
}
