/*
 * Holds an agent record decoded from JSON, adding role flags and call-availability flags to the
 * fields it inherits from profile. Its toString prints only the identity fields.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class AgentApiEntity extends profile {

    /**
     * is_operator is a boxed Boolean, so it can be null when the key is absent, while the
     * primitive flags fall back to false.
     */
    public Boolean is_operator;
    public int web_call_dest;
    public boolean is_admin;
    public boolean calls_away;
    public boolean calls_mobile;
    public boolean calls_offline;

    @SerializedName("agent_state_id")
    public Integer agent_state_id;

    @Override
    public String toString() {
        return "agent{" +
                "agent_id=" + agent_id +
                ", agent_state_id=" + agent_state_id +
                ", display_name='" + display_name + '\'' +
                ", title='" + title + '\'' +
                ", email='" + email + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                '}';
    }
}
