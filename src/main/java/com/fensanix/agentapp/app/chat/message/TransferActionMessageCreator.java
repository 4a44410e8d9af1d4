/*
 * Pairs the dg_item_chat_message_transfer layout with a TransferActionMessageViewHolder, returned
 * as a TextMessageViewHolder so it satisfies the base creator's generic type for transfer-action
 * items.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TransferActionMessageViewHolder;

public class TransferActionMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder>{

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new TransferActionMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.dg_item_chat_message_transfer;
    }
}
