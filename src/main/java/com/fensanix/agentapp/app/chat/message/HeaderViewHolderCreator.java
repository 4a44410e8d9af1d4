/*
 * Pairs the item_chat_header layout with a HeaderViewHolder; the creator is typed on
 * HeaderViewHolder itself, so callers get that class without a cast.
 */
package com.fensanix.agentapp.app.chat.message;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.HeaderViewHolder;

public class HeaderViewHolderCreator extends AbstractViewHolderCreator<HeaderViewHolder>{

    @Override
    protected HeaderViewHolder viewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    protected int getResLayout() {
        return R.layout.item_chat_header;
    }
}
