/*
 * Holds the chat and agent ids of a frame named "invite", exposed only through read-only getters.
 */
package com.fensanix.agentapp.app.model;

import com.fensanix.agentapp.app.interfaces.rest.XRes;

public class InviteFrame extends XRes {
    public final static String NAME="invite";
    int chat_id;
    int agent_id;

    public int getChat_id() {
        return chat_id;
    }

    public int getAgent_id() {
        return agent_id;
    }
}
