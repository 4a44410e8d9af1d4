/*
 * Receives taps and long taps on a message's media; the long-tap callback returns a boolean.
 */
package com.fensanix.agentapp.app.chat.item;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public interface IMediaActionListener
{
    void onMediaClicked(ChatMessage message);

    boolean onMediaLongClicked(ChatMessage message);
}
