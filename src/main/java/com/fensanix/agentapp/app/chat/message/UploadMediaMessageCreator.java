/*
 * Pairs item_chat_media_upload with an UploadMediaMessageViewHolder; it extends
 * AbstractViewHolderCreator directly rather than MediaMessageCreator, so it names its own layout
 * instead of item_chat_media.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.UploadMediaMessageViewHolder;

public class UploadMediaMessageCreator extends AbstractViewHolderCreator<UploadMediaMessageViewHolder> {

    @Override
    protected UploadMediaMessageViewHolder viewHolder(View view) {
        return new UploadMediaMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_media_upload;
    }
}
