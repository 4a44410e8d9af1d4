/*
 * A base for system-style text rows. It keeps the text holder's binding but turns off the reply
 * view, status, colour, background and side formatting. onLongClick returns false, so long presses
 * are not consumed.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

public class InternalMessageViewHolder extends TextMessageViewHolder
{
    public InternalMessageViewHolder(View itemView)
    {
        super(itemView);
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
