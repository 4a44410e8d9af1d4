package com.fensanix.agentapp.app.interfaces;

/**
 * An agent's state id, as sent in presence and agent_state_changed frames.
 */
public interface IAgentStateInfo {
    int getAgentState();

    int getAgentId();
}
