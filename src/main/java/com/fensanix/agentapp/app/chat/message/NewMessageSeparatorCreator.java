/*
 * Pairs the item_chat_new_messages_separator layout with a NewMessagesSeparatorViewHolder, typed
 * as that holder class, so the base creator yields the separator item directly.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.NewMessagesSeparatorViewHolder;

public class NewMessageSeparatorCreator extends AbstractViewHolderCreator<NewMessagesSeparatorViewHolder> {

    @Override
    protected NewMessagesSeparatorViewHolder viewHolder(View view) {
        return new NewMessagesSeparatorViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_new_messages_separator;
    }
}
