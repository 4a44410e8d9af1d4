/*
 * Shows a fixed line-preview string for every message, ignoring its contents, with the system-row
 * styling inherited from the internal holder.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public class LineMessageViewHolder extends InternalMessageViewHolder
{
    public LineMessageViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected void bind(ChatMessage message)
    {
        messageText.setText(R.string.Message_Preview_Line);
    }
}
