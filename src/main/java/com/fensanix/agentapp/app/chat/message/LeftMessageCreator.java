/*
 * Pairs item_chat_internal_person with a LeftMessageViewHolder; only the holder differs from
 * JoinMessageCreator, TakenMessageCreator and TransferToUsMessageCreator, which use this same
 * layout.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.LeftMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class LeftMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new LeftMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_internal_person;
    }
}
