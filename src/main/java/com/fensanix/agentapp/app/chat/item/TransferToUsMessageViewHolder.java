/*
 * Shows another agent's request to transfer the chat to the current user, or to assist them,
 * naming the sender and showing that agent's avatar. The body's assistant flag picks the wording,
 * and an optional comment follows in guillemets.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class TransferToUsMessageViewHolder extends InternalMessageViewHolder {

    ViewLogo logo;

    public TransferToUsMessageViewHolder(View v) {
        super(v);

        logo = v.findViewById(R.id.item_avatar);
    }

    @Override
    protected void bind(ChatMessage _message) {
        // sender agent name
        IOperatorInfo senderAgent = JivoApplication.get().getProvider(IUserProvider.class).getAgent(_message.sender_agent);

        String template = _message.getBody().isAssistant() ?
                JivoApplication.get().getString(R.string.Chat_System_Assist_AgentToYouRequest) :
                JivoApplication.get().getString(R.string.Chat_System_Transfer_AgentToYouRequest);
        // The template takes one argument, the sender's name, which becomes "" when the sender
        // agent is unknown.
        String body = String.format(
                template,
                senderAgent == null ? "" : senderAgent.getName());
        // Only null is checked, so an empty comment still appends ": «»".
        if (_message.getMessage() != null) {
            body += ": «" + _message.getMessage() + "»";
        }

        // The avatar is set only when the sender resolves; otherwise the logo view is left as it
        // is.
        if (senderAgent != null)
            logo.setUser(senderAgent);

        messageText.setText(body);
    }
}
