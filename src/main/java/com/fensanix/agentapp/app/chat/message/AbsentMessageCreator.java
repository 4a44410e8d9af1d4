/*
 * Creates holders for absent-type messages by inflating the internal chat item layout and wrapping
 * it in an AbsentMessageViewHolder, returned as its TextMessageViewHolder base type.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.AbsentMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class AbsentMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new AbsentMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_internal;
    }
}
