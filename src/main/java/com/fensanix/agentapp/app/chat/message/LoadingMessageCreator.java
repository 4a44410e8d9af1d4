/*
 * Pairs item_chat_loading with a LoadingMessageViewHolder; the override narrows the return type
 * from the base ChatViewHolder type, which Java allows because the holder is a ChatViewHolder.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.item.LoadingMessageViewHolder;

public class LoadingMessageCreator extends AbstractViewHolderCreator<ChatViewHolder> {

    @Override
    protected LoadingMessageViewHolder viewHolder(View view) {
        return new LoadingMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_loading;
    }
}
