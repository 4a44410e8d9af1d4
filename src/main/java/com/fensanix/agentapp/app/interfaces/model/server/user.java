/*
 * Flat display model for a chat participant, built from an agent profile or from a client. The
 * client constructor uses the client's name fallback and sets no image.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

public class user {
    @SuppressWarnings("unused")
    public String count;
    public Integer id;
    public String name;
    public String image;
    public String info;
    @SuppressWarnings("unused")
    public String time;

    public user(agent profile) {
        id = profile.agent_id;
        name = profile.display_name;
        info = profile.title;
        image = profile.avatar_url;
    }

    public user(client client) {
        id = client.client_id;
        name = client.getName();
        image = null;
    }
}
