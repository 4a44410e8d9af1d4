/*
 * Pairs item_chat_group_info with a GroupInfoMessageViewHolder, giving group-info messages their
 * own chat item typed as TextMessageViewHolder for the base creator.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.GroupInfoMessageViewHolder;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;

public class GroupInfoMessageCreator extends AbstractViewHolderCreator<TextMessageViewHolder> {

    @Override
    protected TextMessageViewHolder viewHolder(View view) {
        return new GroupInfoMessageViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_group_info;
    }
}
