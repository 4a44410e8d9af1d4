/*
 * Pairs item_chat_internal with a TransferMessageViewHolder; InternalMessageCreator and
 * LineMessageCreator share this layout, so layout changes reach all three and only the holder
 * tells them apart.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TransferMessageViewHolder;

public class TransferMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new TransferMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_internal;
    }
}
