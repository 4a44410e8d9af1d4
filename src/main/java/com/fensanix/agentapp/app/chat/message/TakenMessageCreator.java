/*
 * Pairs item_chat_internal_person with a TakenMessageViewHolder; the join, left and transfer-to-us
 * creators use the same layout, so only the holder class sets this item apart.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.TakenMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class TakenMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new TakenMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_internal_person;
    }
}
