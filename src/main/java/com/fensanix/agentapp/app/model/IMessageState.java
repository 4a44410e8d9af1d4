/*
 * Identifies a message state by its numeric id, chat id and local string id.
 */
package com.fensanix.agentapp.app.model;

public interface IMessageState {
	int getId();
	int getChatId();
	String getLocalId();
}
