/*
 * Wraps a server response carrying a single chat; getChat() yields null when "chat" is absent.
 */
package com.fensanix.mobile.model.pojo.chat;

import com.google.gson.annotations.SerializedName;
import com.fensanix.mobile.model.pojo.Response;

public class ChatResponse extends Response{

	@SerializedName("chat")
	private Chat mChat;

	public Chat getChat() {
		return mChat;
	}
}
