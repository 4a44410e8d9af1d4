/*
 * A placeholder holder for a header row. Binding, the attach callback and every formatting hook
 * from the base holder (time, user, colour, background, status, side) are overridden to do
 * nothing, so the row shows only its inflated layout.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public class HeaderViewHolder extends ChatViewHolder
{
    public HeaderViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected void bind(ChatMessage message)
    {

    }

    @Override
    protected void formatTime()
    {
    }

    @Override
    protected void formatUser()
    {
    }

    @Override
    protected void formatMessageColor()
    {
    }

    @Override
    protected void formatBackground()
    {
    }

    @Override
    protected void formatStatus()
    {
    }

    @Override
    public void formatSide()
    {
    }

    @Override
    public void onAttached()
    {
    }

}
