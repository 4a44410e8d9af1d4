/*
 * Pairs item_chat_reminder with a ReminderMessageViewHolder, so reminder messages get their own
 * chat item, returned as TextMessageViewHolder to match the base creator's generic type.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.ReminderMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class ReminderMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new ReminderMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_reminder;
    }
}
