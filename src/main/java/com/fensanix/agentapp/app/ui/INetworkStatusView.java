/*
 * View callbacks to show or hide network status and to log out after failed authorization.
 */
package com.fensanix.agentapp.app.ui;

import com.fensanix.agentapp.app.connect.AuthorizationFailedEvent;

public interface INetworkStatusView {
	void showNetworkStatus();

	void hideNetworkStatus();

	void onLogout(AuthorizationFailedEvent event);
}
