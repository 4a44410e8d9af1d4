/*
 * Pairs item_chat_internal_person with a TransferToUsMessageViewHolder, returned as a
 * TextMessageViewHolder; the layout is shared with the join, left and taken creators, so edits
 * there affect all four.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TransferToUsMessageViewHolder;

public class TransferToUsMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new TransferToUsMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_internal_person;
    }
}
