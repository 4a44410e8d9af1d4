/*
 * Wraps a sent_message as an event value. The message is fixed at construction because there is no
 * setter.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.sent_message;

public class MessageSendEvent {
    private sent_message message;

    public MessageSendEvent(sent_message msg) {
        this.message = msg;
    }

    public sent_message getMessage() {
        return message;
    }
}
