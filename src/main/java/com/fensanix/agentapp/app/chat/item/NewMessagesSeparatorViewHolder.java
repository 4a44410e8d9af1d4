/*
 * A marker row for the start of new messages that carries no data. Both bind overloads and the
 * attach callback are empty, so nothing from the base holder is formatted when the row is bound.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.ItemMessage;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public class NewMessagesSeparatorViewHolder extends ChatViewHolder
{
    public NewMessagesSeparatorViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected void bind(ChatMessage message)
    {
    }

    @Override
    public void bind(ItemMessage message)
    {
    }

    @Override
    public void onAttached()
    {

    }
}
