/*
 * Screen callbacks for the logout flow, the feedback prompt and the contact screen, on top of the
 * network status callbacks inherited from INetworkStatusView.
 */
package com.fensanix.agentapp.app.main;

import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.agentapp.app.ui.INetworkStatusView;

public interface IMainView extends INetworkStatusView {

    void onLogout(LogoutEvent logoutEvent);

    void performLogout();

    void showLogoutUnavailable();

    void showFeedbackPrompt();

    void showContactUs();
}
