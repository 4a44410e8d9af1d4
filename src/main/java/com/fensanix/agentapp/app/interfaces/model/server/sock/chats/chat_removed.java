/*
 * Incoming socket frame reporting that a chat was removed. Its params hold the chat id, timing
 * values, agent id and a reason string, which are exposed through the IRemoveReason getters.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.model.client.IRemoveReason;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class chat_removed extends SocketFrame {
    public chat_removed_data params;
    /**
     * Compares with the literal first, so a null reason gives false rather than an exception;
     * params itself must be set, or this throws NullPointerException.
     */
    public boolean acceptedByAnother(){
        return "accepted_by_another".equals(params.reason);
    }
    public static class chat_removed_data implements IRemoveReason{
        public int chat_id;
        public long time;
        public long initTime;
        public long created_ts;
        public int agent_id;
        public String reason;

        public long getInitTime() {
            return initTime;
        }

        public long getTime() {
            return time;
        }

        public int getAgentId() {
            return agent_id;
        }

        public String getReason() {
            return reason;
        }
    }
}
