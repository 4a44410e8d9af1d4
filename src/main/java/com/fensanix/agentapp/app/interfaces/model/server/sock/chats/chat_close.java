/*
 * Outgoing socket model carrying the client and chat ids of a chat to close; the constructor takes
 * the client first, then the chat.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class chat_close extends NetworkModel {
    public Integer client_id;
    public Integer chat_id;

    public chat_close(Integer client_id, Integer chat_id) {
        this.client_id = client_id;
        this.chat_id = chat_id;
    }
}
