/*
 * Shows an error row as plain text taken from the message media. It reuses the text holder's view
 * but turns off the reply view, status, colour, background and side formatting. Long clicks are
 * left unhandled.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public class ErrorMessageViewHolder extends TextMessageViewHolder
{
    public ErrorMessageViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected void bind(ChatMessage message)
    {
        // The text stays empty when the media or its text is null, so the field is cleared rather
        // than left with earlier text.
        String text = "";
        if (message.getMedia() != null)
        {
            if(message.getMedia().text != null)
                text = message.getMedia().text;
        }
        messageText.setText(text);
    }

    @Override
    protected boolean hasReplyView()
    {
        return false;
    }

    @Override
    protected void formatStatus()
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
    public boolean onLongClick(View view)
    {
        return false;
    }

    @Override
    public void formatSide()
    {

    }
}
