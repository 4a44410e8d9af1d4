/*
 * Socket frame reporting a message's status; it exposes private_id, msg_id and chat_id through
 * IMessageState.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.messages;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;
import com.fensanix.agentapp.app.model.IMessageState;

public class message_state extends SocketFrame implements IMessageState {
    public String private_id;
    public Integer msg_id;
    public Integer chat_id;
    public String status;
    public Integer widget_id;
    public String channel_type;
    public Boolean is_group;
    public String client_session_id;

    @Override
    public String getLocalId() {
        return private_id;
    }

    /**
     * Auto-unboxes msg_id, so a frame without msg_id throws NullPointerException here; getChatId
     * does the same for chat_id.
     */
    @Override
    public int getId() {
        return msg_id;
    }

    @Override
    public int getChatId() {
        return chat_id;
    }
}
