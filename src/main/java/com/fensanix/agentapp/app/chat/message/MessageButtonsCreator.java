/*
 * Pairs the item_chat_message_buttons layout with a MessageButtonsViewHolder.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.MessageButtonsViewHolder;

import io.noties.markwon.Markwon;

public class MessageButtonsCreator extends AbstractViewHolderCreator<MessageButtonsViewHolder> {

    @Override
    protected MessageButtonsViewHolder viewHolder(View view) {
        // A new Markwon Markdown renderer is built from the view's context for every holder, so
        // holders share no renderer instance.
        return new MessageButtonsViewHolder(view, Markwon.create(view.getContext()));
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_message_buttons;
    }
}
