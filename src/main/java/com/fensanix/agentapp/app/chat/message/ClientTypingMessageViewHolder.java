/*
 * Shows the client's in-progress text with a trailing ellipsis and an edit icon, leaves the time
 * empty and has no reply view.
 */
package com.fensanix.agentapp.app.chat.message;

import android.text.Spannable;
import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.util.JivoImageUtils;

class ClientTypingMessageViewHolder extends TextMessageViewHolder {

    public ClientTypingMessageViewHolder(View view) {
        super(view);
    }

    @Override
    protected void bind(ChatMessage message) {
        super.bind(message);
        // A null text becomes ".", so the item shows "...."; "Hi" shows "Hi...".
        String textMessage = (message.text == null ? "." : message.text) + "...";
        Spannable spannable = JivoImageUtils.createImageSpanAtLastPosition(getContext(), textMessage, R.drawable.ic_edit);
        // Set after super.bind, so it replaces any text the base binding put in messageText.
        messageText.setText(spannable);
    }

    @Override
    protected String getFormattedTime() {
        return "";
    }

    @Override
    protected boolean hasReplyView() {
        return false;
    }
}
