/*
 * Presence details for one agent, with state and id exposed as ints through IAgentStateInfo.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.IAgentStateInfo;

public class presence_info implements IAgentStateInfo {

    public String display_name;
    public String title;

    private Integer agent_state_id;
    private Integer agent_id;

    public presence_info() {
    }

    @Override
    public int getAgentState() {
        // Unboxes the Integer, so the frame must contain agent_state_id. The same holds for
        // agent_id in getAgentId.
        return agent_state_id;
    }

    @Override
    public int getAgentId() {
        return agent_id;
    }

}
