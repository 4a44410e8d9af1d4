/*
 * Builds LocationMessageViewHolder items on the item_chat_media layout inherited from
 * MediaMessageCreator, overriding only holder creation.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.chat.item.LocationMessageViewHolder;

public class LocationMessageCreator extends MediaMessageCreator<LocationMessageViewHolder>{

    @Override
    protected LocationMessageViewHolder viewHolder(View view) {
        return new LocationMessageViewHolder(view);
    }

}
