/*
 * Pairs the item_chat_error layout with an ErrorMessageViewHolder, so error messages get their own
 * chat item, typed as TextMessageViewHolder for the base creator.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.ErrorMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class ErrorMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new ErrorMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_error;
    }
}
