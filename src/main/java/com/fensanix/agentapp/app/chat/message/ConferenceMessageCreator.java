/*
 * Pairs the item_chat_conference layout with a ConferenceMessageViewHolder, returned as a
 * TextMessageViewHolder so it fits the creator's generic type.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.ConferenceMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class ConferenceMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new ConferenceMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_conference;
    }
}
