/*
 * Outgoing socket model for a chat transfer. The constructor fills the client, chat and agent ids,
 * a message text and an assistant flag, and fixes both name and method to "transfer", so callers
 * cannot pick another command.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class Transfer extends NetworkModel {
    public Transfer(Integer client_id, Integer chat_id, Integer agent_id, String transfer_message, boolean assistant) {
        this.client_id = client_id;
        this.chat_id = chat_id;
        this.agent_id = agent_id;
        this.transfer_message = transfer_message;
        this.assistant=assistant;
        this.name="transfer";
        this.method=this.name;
    }
    Integer client_id;
    Integer chat_id;
    Integer agent_id;
    String transfer_message;
    boolean assistant;

}
