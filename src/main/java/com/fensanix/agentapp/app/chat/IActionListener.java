/*
 * Callbacks for user actions on chat message items: seekbar moves, taps, long presses, call and
 * phone taps, agent taps and photo taps.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public interface IActionListener {
    void onSeekbarChanged(int progress, ChatMessage message);
    void onCallClicked(String phone);
    void onItemClicked(ItemMessage item);
    boolean onItemLongClicked(ItemMessage item);
    void onAgentClick(long id);
    void onPhotoClicked(String url, String name);
    void onPhoneClicked(ItemMessage item);
}
