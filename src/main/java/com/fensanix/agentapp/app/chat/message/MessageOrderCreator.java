/*
 * Pairs the item_chat_message_order layout with a MessageOrderViewHolder, typed as that holder
 * itself so callers get the specific class without a cast.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.MessageOrderViewHolder;

public class MessageOrderCreator extends AbstractViewHolderCreator<MessageOrderViewHolder> {

    @Override
    protected MessageOrderViewHolder viewHolder(View view) {
        return new MessageOrderViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_message_order;
    }
}
