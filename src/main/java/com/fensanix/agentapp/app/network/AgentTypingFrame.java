/*
 * The outgoing "agent_typing" model that reports whether the agent is typing in a chat. It sends
 * the flag as a number and prints all fields in toString.
 */
package com.fensanix.agentapp.app.network;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class AgentTypingFrame extends NetworkModel{
	final int chat_id;
	final int client_id;
	final int typing;

	public AgentTypingFrame(int chatId, int userId, boolean isTyping) {
		// Only name is set here. method keeps whatever value NetworkModel gives it, which toString
		// also prints.
		this.name = "agent_typing";
		this.chat_id = chatId;
		this.client_id = userId;
		// The flag is sent as 1 for typing and 0 otherwise.
		this.typing = isTyping ? 1 : 0;
	}

	@Override
	public String toString() {
		return "AgentTypingFrame{" +
			   "client_id=" + client_id +
			   ", typing=" + typing +
			   ", chat_id=" + chat_id +
			   ", name='" + name + '\'' +
			   ", method='" + method + '\'' +
			   '}';
	}
}
