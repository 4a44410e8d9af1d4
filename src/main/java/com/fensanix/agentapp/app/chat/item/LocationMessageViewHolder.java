/*
 * Shows a location message as a media row with a location icon. It runs the base name formatting
 * for colours, size and action, then replaces the name with a fixed location label.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

public class LocationMessageViewHolder extends MediaMessageViewHolder
{
    public LocationMessageViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected int getLogoRes()
    {
        return R.drawable.vic_location_24dp;
    }

    @Override
    protected void formatName(MessageModel.MessageMedia media)
    {
        super.formatName(media);
        mediaName.setText(R.string.Chat_System_Location);
    }
}
