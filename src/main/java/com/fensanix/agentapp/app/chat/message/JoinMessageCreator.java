/*
 * Pairs item_chat_internal_person with a JoinMessageViewHolder; the layout is shared with the
 * left, taken and transfer-to-us creators, so edits to it reach those items too.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.JoinMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class JoinMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new JoinMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_internal_person;
    }
}
