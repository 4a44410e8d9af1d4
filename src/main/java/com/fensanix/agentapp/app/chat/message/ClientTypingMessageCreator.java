/*
 * Builds the client-typing chat item from ClientTypingMessageViewHolder, which is package-private,
 * so only code in this package can construct it.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class ClientTypingMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new ClientTypingMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        // Uses item_chat_text, not the item_chat_text_fixed layout that TextMessageCreator uses.
        return R.layout.item_chat_text;
    }
}
