/*
 * Pairs item_chat_media_sticker with a StickerMediaMessageViewHolder; unlike the media creators it
 * extends AbstractViewHolderCreator directly, not MediaMessageCreator, so it must name its own
 * layout.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.StickerMediaMessageViewHolder;

public class StickerMessageCreator extends AbstractViewHolderCreator<StickerMediaMessageViewHolder> {

    @Override
    protected StickerMediaMessageViewHolder viewHolder(View view) {
        return new StickerMediaMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_media_sticker;
    }
}
