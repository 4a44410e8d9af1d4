/*
 * Agent chat message that adds optional media to agent_message and fixes name and method to
 * "agent_message", which the base constructors do not set.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.messages;

import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

public class AgentMessage extends agent_message {

    public MessageModel.MessageMedia media;

    public AgentMessage(String msg, int chatId, MessageModel.MessageMedia media) {
        super(msg, chatId);
        this.name = "agent_message";
        this.method = name;
        this.media = media;
    }
}
