/*
 * An event that carries a message that could not be sent.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.model.IMessage;

public class MessageSendFailedEvent {
    public MessageSendFailedEvent(IMessage message) {
        this.message = message;
    }

    public IMessage getMessage() {
        return message;
    }

    private IMessage message;
}
