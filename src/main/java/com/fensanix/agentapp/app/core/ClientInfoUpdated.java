/*
 * Event pairing a client id with the updated client data; both are set once in the constructor and
 * the id is boxed, so it may be null.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.interfaces.model.server.client;

public class ClientInfoUpdated {
    private Integer client_id;
    private client client;

    public ClientInfoUpdated(Integer client_id, client client) {
        this.client_id = client_id;
        this.client = client;
    }

    public Integer getClient_id() {
        return client_id;
    }

    public client getClient() {
        return client;
    }
}
