/*
 * System row for a resolved chat: it skips side alignment and per-message binding, and its leave
 * button hands the bound message to the action listener.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public class ChatResolvedMessageViewHolder extends InternalMessageViewHolder {
    View leaveButton;

    public ChatResolvedMessageViewHolder(View itemView) {
        super(itemView);
        leaveButton = itemView.findViewById(R.id.leaveBtn);
        leaveButton.setOnClickListener(v -> actionListener.onItemClicked(message));
    }

    @Override
    public void formatSide() {
        // no sides for chat resolved
    }

    @Override
    protected void bind(ChatMessage chatMessage) {
        // nop
    }
}
