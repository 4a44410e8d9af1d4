/*
 * A loading row that binds no data. Both bind overloads, including the public item-level one, and
 * the attach callback do nothing, so none of the base binding runs for this row.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.ItemMessage;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public class LoadingMessageViewHolder extends ChatViewHolder
{
    public LoadingMessageViewHolder(View itemView)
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
