/*
 * A data event that wraps a new message. The id getters read through the wrapped message, so it
 * must not be null when they are called.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.model.IMessage;

public class NewMessageEvent extends DataEvent {
    private IMessage msg;

    public IMessage getMsg() {
        return msg;
    }

    public NewMessageEvent(IMessage msg) {
        this.msg = msg;
    }

    public int getMessageId() {
        return msg.getId();
    }

    public int getChatId() {
        return msg.getChatId();
    }

}
