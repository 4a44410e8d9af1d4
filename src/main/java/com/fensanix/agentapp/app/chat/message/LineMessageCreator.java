/*
 * Pairs item_chat_internal with a LineMessageViewHolder, reusing the layout of
 * InternalMessageCreator and TransferMessageCreator, so only the holder class sets line messages
 * apart.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.LineMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class LineMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new LineMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_internal;
    }
}
