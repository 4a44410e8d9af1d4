/*
 * Holds one chat client's data, mapped from JSON through Gson field names, and exposes it as
 * IClientInfo. Most getters return fields directly. The page URL comes from the nested client
 * object, and the integration is resolved from its string code. The startup time keeps growing
 * from the moment this object was created.
 */
package com.fensanix.agentapp.app.model;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;
import com.fensanix.agentapp.app.core.IClientInfo;
import com.fensanix.agentapp.app.interfaces.model.server.client;

public class RmoClient implements IClientInfo {

	@SerializedName("chat_id")
	int chatId;

	@SerializedName("client_session_id")
	String clientSessionId;

	@SerializedName("new_client")
	boolean newClient;

	@SerializedName("has_integration")
	String hasIntegration;

	@SerializedName("connection_lost")
	boolean connectionLost;

	@SerializedName("client_info")
	client clientInfo;

	@SerializedName("navigated_count")
	Integer navigatedCount;

	@SerializedName("startup_seconds")
	Integer startupSeconds;

	String state;
	/**
	 * Set when the object is constructed. getStartupSeconds measures elapsed time from here.
	 */
	private long createdTimestamp = System.currentTimeMillis();

	public String getState() {
		return state;
	}

	public boolean isConnectionLost() {
		return connectionLost;
	}

	public client getClientInfo() {
		return clientInfo;
	}

	public int getChatId() {
		return chatId;
	}

	@Override
	public String getCurrentPageUrl() {
		// Needs clientInfo to be present, because the call goes straight to the nested object.
		return clientInfo.getCurrentPageUrl();
	}

	@Override
	public SocialIntegration getIntegration() {
		return SocialIntegration.getIntegration(hasIntegration);
	}

	@Override
	public Integer getStartupSeconds() {
		// A missing startupSeconds counts as 0. Elapsed milliseconds are divided by 1000 and
		// truncated. For example, 40 received seconds and 25.7 s since creation give 40 + 25 = 65.
		int startup_seconds = startupSeconds == null ? 0 : startupSeconds;
		int len = (int) ((System.currentTimeMillis() - createdTimestamp) / 1000);
		return startup_seconds + len;
	}

	@Override
	public Integer getNavigatedCount() {return navigatedCount;}
}
