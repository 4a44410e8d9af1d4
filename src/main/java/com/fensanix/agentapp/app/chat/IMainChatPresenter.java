/*
 * Presenter contract for the main chat screen: the lifecycle hooks onStart, onStop and onDestroy,
 * a chat view model setter, client id access, and handling of transfers and client info changes.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.agentapp.app.core.IFullClientInfo;

interface IMainChatPresenter {
    void onDestroy();

    void onTransfer(int id, int clientId, int agentId, boolean sendOrAdd, String text);

    int getChatId();

    void setChatViewModel(ChatViewModel chatViewModel);

    void onInfoChange(IFullClientInfo info, String name, String phone, String email, String description);

    int getClientId();

    void setClientId(int clientId);

    void onStart();

    void onStop();
}
