/*
 * Pairs the item_chat_resolved layout with a ChatResolvedMessageViewHolder, returned through the
 * TextMessageViewHolder type that this creator's generic parameter fixes for the base class.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.ChatResolvedMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class ChatResolvedMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new ChatResolvedMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_resolved;
    }
}
