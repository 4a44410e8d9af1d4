/*
 * Outgoing socket model carrying only a client id, with name and method left to the superclass.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class cancel_transfer extends NetworkModel {
    public Integer client_id;

    public cancel_transfer(Integer client_id) {
        this.client_id = client_id;
    }
}
