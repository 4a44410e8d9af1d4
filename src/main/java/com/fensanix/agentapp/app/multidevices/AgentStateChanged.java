/*
 * A socket frame named "agent_state_changed" whose params carry one agent's id and state name. It
 * exposes them as IAgentStateInfo. The state name is turned into a numeric id only when it is
 * read.
 */
package com.fensanix.agentapp.app.multidevices;

import com.fensanix.agentapp.app.interfaces.IAgentStateInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class AgentStateChanged extends SocketFrame {
	public static final String NAME = "agent_state_changed";

	AgentStateInfo params;

	public IAgentStateInfo getParams() {
		return params;
	}

	public static class AgentStateInfo implements IAgentStateInfo {
		int agent_id;
		String state;

		@Override
		public int getAgentState() {
			// Converts the text state to a numeric id through UserState.getIdForName on every
			// call.
			return UserState.getIdForName(state);
		}

		@Override
		public int getAgentId() {
			return agent_id;
		}
	}
}
