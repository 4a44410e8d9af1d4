/*
 * Removal details for a chat, as returned by IChatData.getRemovedParams: agent, two times, reason.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

public interface IRemoveReason
{
	String NOT_FOUND = "local_not_found";
	int NOT_FOUND_CHAT = -100;

	int getAgentId();

	long getInitTime();

	long getTime();

	String getReason();
}
