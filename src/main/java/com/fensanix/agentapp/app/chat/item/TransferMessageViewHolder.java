/*
 * Builds the note for a completed agent transfer from the current user's point of view. There are
 * three cases: the user transferred the chat, the chat was transferred to the user, or one agent
 * transferred it to another. Each case picks a format string and fills it with the names it needs,
 * and the optional comment is appended in guillemets.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;

public class TransferMessageViewHolder extends InternalMessageViewHolder {

    public TransferMessageViewHolder(View v) {
        super(v);
    }

    @Override
    protected void bind(ChatMessage _message) {
        String time = getFormattedTime();
        String msgText = _message.getMessage();

        // These flags record which names the chosen format needs; the self case needs no sender,
        // and the accepted case needs no target.
        boolean hasSenderName = true;
        boolean hasTargetName = true;

        int messageFormatResId;
        if (message.isSelf()) {
            messageFormatResId = R.string.Chat_System_Transfer_YouToAgent;
            hasSenderName = false;
        } else if (message.getSelfUser().getId().equals(_message.transferAgent)) {
            messageFormatResId = R.string.Chat_System_Transfer_AcceptedToYouFrom;
            hasTargetName = false;
        } else {
            messageFormatResId = R.string.Chat_System_Transfer_AgentToAgent;
        }

        String formattedMessage;
        if (message.isSelf()) {

            // In the self case only the target agent is named, and an unknown agent becomes "".
            IOperatorInfo agentInfo = JivoApplication.get().getProvider().getAgent(_message.transferAgent);
            String agentName = agentInfo != null ? agentInfo.getName() : "";
            formattedMessage = getContext().getString(messageFormatResId, agentName);

        } else {

            IUserProvider provider = JivoApplication.get().getProvider(IUserProvider.class);
            IOperatorInfo agent = provider.getAgent(_message.sender_agent);
            String agentName = agent == null ? "" : agent.getName();

            // In the agent-to-agent case both sender and target names are filled in; the accepted
            // case passes only the sender.
            if (hasSenderName) {
                if (hasTargetName) {
                    IOperatorInfo targetAgentInfo = provider.getAgent(_message.transferAgent);
                    String targetAgentName = targetAgentInfo != null ? targetAgentInfo.getName() : "";

                    formattedMessage = getContext().getString(messageFormatResId, agentName, targetAgentName);
                } else {
                    formattedMessage = getContext().getString(messageFormatResId, agentName);
                }
            } else {
                formattedMessage = getContext().getString(messageFormatResId, agentName);
            }
        }

        // Any movement method on the text view is removed, so this note does not handle link taps.
        messageText.setMovementMethod(null);
        // For example, a formatted text F with comment "hi" becomes "F . «hi»", while no or an
        // empty comment gives "F ."; a space always precedes the period.
        String newMessage = formattedMessage + " " +
                (msgText != null && !msgText.isEmpty() ? ". \u00AB" + msgText + "\u00BB" : ".");
        messageText.setText(newMessage);
    }

}
