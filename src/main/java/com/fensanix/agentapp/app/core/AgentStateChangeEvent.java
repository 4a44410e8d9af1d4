/*
 * Event object wrapping the agent whose state changed; the agent is fixed at construction.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.interfaces.model.server.agent;

public class AgentStateChangeEvent {

    private agent agent;

    public AgentStateChangeEvent(agent agent) {
        this.agent = agent;
    }

    public agent getAgent() {
        return agent;
    }

}
