/*
 * Socket frame for a failed transfer; the constructor sets only the chat id, and reason is
 * package-private.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class transfer_fail extends SocketFrame {
    public Integer chat_id;
    String reason;
    public int client_id;
    public int agent_id;
    public transfer_fail(Integer chat_id){
        this.chat_id=chat_id;
    }
}
