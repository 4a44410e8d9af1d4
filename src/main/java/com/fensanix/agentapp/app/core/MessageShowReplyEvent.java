/*
 * An event that asks for the reply to the message with the given id to be shown.
 */
package com.fensanix.agentapp.app.core;

public class MessageShowReplyEvent {
    public MessageShowReplyEvent(int messageId) {
        this.mMessageId = messageId;
    }

    public int getMessageId() {
        return mMessageId;
    }

    private int mMessageId;
}
