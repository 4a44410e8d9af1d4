/*
 * IMessageState frame whose message id sits in a nested result object and whose local id is the
 * top-level id.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.messages;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;
import com.fensanix.agentapp.app.model.IMessageState;

public class message_state_group extends SocketFrame implements IMessageState {
    public String id;
    public Result result;

    @Override
    public String getLocalId() {
        return id;
    }

    @Override
    public int getId() {
        // Needs both result and its msg_id to be present, otherwise dereferencing or unboxing
        // throws.
        return result.msg_id;
    }

    /**
     * The frame carries no chat id, so this always reports 0.
     */
    @Override
    public int getChatId() {
        return 0;
    }

    public static class Result {
        public Integer created_ts;
        public Integer msg_id;
    }
}
