/*
 * Holds a full agent record decoded from JSON. It extends profile with role flags, call
 * availability, work-time state and the agent's RMO telephony state, and toString prints the
 * identity and work fields.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.telephony.shared.entity.RmoTelephonyState;

@SuppressWarnings("WeakerAccess")
public class agent extends profile {

    public Boolean is_operator;
    public int web_call_dest;
    public boolean is_admin;
    /**
     * Boxed, so it is null when the key is absent, unlike is_admin, which falls back to false.
     */
    public Boolean is_supervisor;
    /**
     * Unlike the boolean flags of the same names in AgentApiEntity, the calls_* values here are
     * ints.
     */
    public int calls_away;
    public int calls_mobile;
    public int calls_offline;
    public int work_state;
    public boolean work_time_enabled;
    public RmoTelephonyState.AgentRmoState rmo_state;

    @SerializedName("agent_state_id")
    public Integer agent_state_id;

    /**
     * work_state and work_time_enabled are printed inside quotes even though they are not strings.
     */
    @Override
    public String toString() {
        return "agent{" +
                "agent_id=" + agent_id +
                ", agent_state_id=" + agent_state_id +
                ", display_name='" + display_name + '\'' +
                ", title='" + title + '\'' +
                ", email='" + email + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", work_state='" + work_state + '\'' +
                ", work_time_enabled='" + work_time_enabled + '\'' +
                '}';
    }
}
