/*
 * Pairs an agent_info with a separately tracked UserState. setWorkState writes straight into the
 * wrapped agent_info, while userState stays null until setState is called, and unknown ids such as
 * 7 map to OFFLINE.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.agent_info;

public class StateAgentInfo {

    private agent_info agentInfo;
    private UserState userState;

    public StateAgentInfo(agent_info agentInfo) {
        this.agentInfo = agentInfo;
    }

    public int getAgentId() {
        return agentInfo.agent_id;
    }

    public void setState(int state) {
        this.userState = UserState.forId(state);
    }

    public void setWorkState(int workState) {
        agentInfo.work_state = workState;
    }

    public UserState getUserState() {
        return userState;
    }
}
