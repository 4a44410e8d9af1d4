/*
 * Outgoing socket model holding the chat and client ids of a chat being accepted; unlike the
 * transfer model, its constructor leaves name and method as the superclass sets them.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class accept extends NetworkModel {
    public Integer client_id;
    public Integer chat_id;

    /**
     * Arguments come chat first, then client; the int parameters are boxed, so both ids are never
     * null.
     */
    public accept(int chat_id, int client_id) {
        this.client_id = client_id;
        this.chat_id = chat_id;
    }

    @Override
    public String toString() {
        return "accept{" +
                "client_id=" + client_id +
                ", chat_id=" + chat_id +
                '}';
    }

}
