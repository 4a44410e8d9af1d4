/*
 * An event that wraps a message_state received from the socket, so bus subscribers can react to
 * changes in a message's state.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.message_state;

public class MessageStateEvent  {
    private message_state message_state;

    public MessageStateEvent(message_state message_state) {
        this.message_state = message_state;
    }

    public message_state getMessage_state() {
        return message_state;
    }
}
