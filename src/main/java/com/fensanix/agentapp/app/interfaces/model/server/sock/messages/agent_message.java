/*
 * Outgoing agent text message for a chat that carries a private_id, which defaults to a random
 * UUID for each instance; toString lists every field, including the inherited name and method.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.messages;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

import java.util.UUID;

public class agent_message extends NetworkModel {
    @Override
    public String toString() {
        return "agent_message{" +
                "message='" + message + '\'' +
                ", chat_id=" + chat_id +
                ", client_id=" + client_id +
                ", private_id='" + private_id + '\'' +
                ", name='" + name + '\'' +
                ", method='" + method + '\'' +
                '}';
    }

    public String message;
    public Integer chat_id;
    public Integer client_id;
    /**
     * Generated when the object is built; the three-argument constructor overwrites it with the
     * caller's id.
     */
    public String private_id = UUID.randomUUID().toString();

    public agent_message(String message, Integer chat_id) {
        this.message = message;
        this.chat_id = chat_id;
    }
    /**
     * Here the first String is the private id, not the message, unlike the two-argument
     * constructor; chat_id comes in as an int, so it is never null.
     */
    public agent_message( String private_id,String message,int chat_id) {
        this.private_id= UUID.randomUUID().toString();
        this.private_id=private_id;
        this.message = message;
        this.chat_id = chat_id;
    }
}
