/*
 * An event that carries the id of a message that was updated.
 */
package com.fensanix.agentapp.app.core;

public class MessageUpdatedEvent {
    public MessageUpdatedEvent(long msgId) {
        this.msgId = msgId;
    }

    public long getMsgId() {
        return msgId;
    }

    private long msgId;
}
