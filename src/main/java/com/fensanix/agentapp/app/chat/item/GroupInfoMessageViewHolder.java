/*
 * Shows the intro line of a group chat. It picks the main-group or any-group string by the
 * message's main flag, runs it through the message processor before display, and shows no reply
 * view.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public class GroupInfoMessageViewHolder extends InternalMessageViewHolder
{
    public GroupInfoMessageViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected void bind(ChatMessage message)
    {
        CharSequence text;
        if (message.isMain)
            text = messageProcessor.process(getContext().getString(R.string.Chat_IntroMessage_MainGroup), null);
        else
            text = messageProcessor.process(getContext().getString(R.string.Chat_IntroMessage_AnyGroup), null);
        messageText.setText(text);
    }

    @Override
    protected boolean hasReplyView()
    {
        return false;
    }
}
