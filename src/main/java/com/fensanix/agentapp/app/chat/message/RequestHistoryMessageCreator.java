/*
 * Pairs item_chat_request_history with a RequestHistoryViewHolder; the override returns that
 * subclass while the base creator is typed on ChatViewHolder, a narrowing Java allows.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.item.RequestHistoryViewHolder;

public class RequestHistoryMessageCreator extends AbstractViewHolderCreator<ChatViewHolder> {

    @Override
    protected RequestHistoryViewHolder viewHolder(View view) {
        return new RequestHistoryViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_request_history;
    }
}
