/*
 * Pairs the item_chat_email layout with an EmailMessageViewHolder; unlike most creators here, its
 * generic type is the specific holder class rather than TextMessageViewHolder.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.EmailMessageViewHolder;

public class EmailTextMessageCreator extends AbstractViewHolderCreator<EmailMessageViewHolder> {

    @Override
    protected EmailMessageViewHolder viewHolder(View view) {
        return new EmailMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_email;
    }
}
