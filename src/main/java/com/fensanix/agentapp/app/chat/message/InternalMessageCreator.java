/*
 * Pairs item_chat_internal with an InternalMessageViewHolder; LineMessageCreator and
 * TransferMessageCreator use the same layout, so changing it affects all three item types.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.InternalMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class InternalMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new InternalMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_internal;
    }
}
