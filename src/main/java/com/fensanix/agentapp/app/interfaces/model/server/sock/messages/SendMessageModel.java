/*
 * Outgoing "send_message" request that wraps a MessageModel; each instance gets a fresh random
 * UUID as its id.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.messages;

import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

import java.util.UUID;

public class SendMessageModel extends NetworkModel {
    public static final String NAME = "send_message";

    public String id = UUID.randomUUID().toString();
    public MessageModel params = new MessageModel();

    public SendMessageModel() {
        name = NAME;
        method = NAME;
    }

    public SendMessageModel(MessageModel model) {
        // Delegating to the no-argument constructor is what sets name and method; the default
        // empty MessageModel is then replaced by the caller's model.
        this();
        params = model;
    }
}
