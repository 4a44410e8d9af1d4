/*
 * Builds a "client_message_ack" network model that tells the server which messages in a chat have
 * been read. It holds the chat id, an optional client id and the message ids, and sets name and
 * method to the same string.
 */
package com.fensanix.agentapp.app.multidevices;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

import java.util.ArrayList;
import java.util.List;

public class ReadMessage extends NetworkModel {

	public static final String NAME = "client_message_ack";
	public final List<Integer> msg_ids = new ArrayList<>();
	public final int chat_id;
	public final Integer client_id;

	public ReadMessage(int chatId, Integer clientId, List<Integer> list) {
		this.chat_id = chatId;
		this.client_id = clientId;
		// Copies the ids into this object's own list, so later changes to the caller's list are
		// not seen. A null list throws NullPointerException.
		msg_ids.addAll(list);
		this.name = NAME;
		this.method = NAME;
	}

	public ReadMessage(int chatId, List<Integer> list) {
		// Leaves client_id null.
		this(chatId, null, list);
	}

	/**
	 * Unboxes client_id, so it throws NullPointerException when the object was built without a
	 * client id.
	 */
	public int getClient_id() {
		return client_id;
	}

	public int getChat_id() {
		return chat_id;
	}

	public List<Integer> getMsg_ids() {
		return msg_ids;
	}
}
