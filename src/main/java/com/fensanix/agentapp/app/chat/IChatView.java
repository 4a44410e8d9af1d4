/*
 * Callbacks a chat screen implements so its driver can refresh messages, start and stop loading,
 * and show menus, agent info, media, calls, locations, conferences, clipboard notices, retry
 * prompts and logout.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.agentapp.app.model.IMessage;

interface IChatView extends IView{
            void onMessageChange(IMessage message);

    void showMenu(ItemMessage itemMessage);

    void showAgentInfo(long id);

    void onClientTypingChange(int ownClientId);

    void onMessageChange(IMessage message, int lastIndex);

    void showMedia(boolean isVideo, String url, String name);

    void notifyMessageUpdated(long localId);

    void startLoading();

    void stopLoading();

    void onLogout(LogoutEvent logoutEvent);

    void showMessageCopyToClipboard();

    void showUrlCopyToClipboard();

    void copyToClipboard(String text);

    void showCall(String phone);

    /**
     * Latitude and longitude are boxed Doubles, so either one may be null.
     */
    void showLocation(Double latitude, Double longitude);

    void showMessage(int messageId);

    void showFeatureNotEnabled();

    void showConference(String url);

    void showRetry(String reasonText);
}
