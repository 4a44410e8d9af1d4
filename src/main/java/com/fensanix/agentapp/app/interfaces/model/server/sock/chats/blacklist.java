/*
 * Outgoing model that rejects a chat and flags it as spam: it reuses the "reject" name and method
 * and always sets spam to 1.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class blacklist extends NetworkModel {
    public int chat_id;
    public Integer client_id;
    public int spam;
    public blacklist(int chat_id,Integer client_id){
        this.name="reject";
        this.method="reject";
        this.client_id = client_id;
        this.chat_id = chat_id;
        this.spam = 1;
    }
}
