/*
 * Base for media creators that fixes the layout to item_chat_media; subclasses supply the holder
 * and may override the layout, as PhotoMessageCreator does.
 */
package com.fensanix.agentapp.app.chat.message;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.MediaMessageViewHolder;

public abstract class MediaMessageCreator<T extends MediaMessageViewHolder> extends AbstractViewHolderCreator<T> {
    @Override
    protected int getResLayout() {
        return R.layout.item_chat_media;
    }
}
