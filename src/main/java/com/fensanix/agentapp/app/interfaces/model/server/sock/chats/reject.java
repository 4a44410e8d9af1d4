/*
 * Outgoing socket model with the chat and client ids of a rejected chat; the constructor takes the
 * chat id first.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class reject extends NetworkModel {
    public Integer client_id;
    public Integer chat_id;

    public reject(int chat_id,int client_id) {
        this.chat_id=chat_id;
        this.client_id = client_id;
    }
}
