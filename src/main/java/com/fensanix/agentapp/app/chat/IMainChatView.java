/*
 * View for the main chat screen that also receives network status updates.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.agentapp.app.ui.INetworkStatusView;

interface IMainChatView extends INetworkStatusView {
    void updateData();

    void leave();

    void showAgentInfo(long id);
}
