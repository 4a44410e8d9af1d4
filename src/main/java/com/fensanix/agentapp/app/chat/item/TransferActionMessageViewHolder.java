/*
 * Builds the system note for a transfer or assistance request and shows it in the inherited
 * message text. A regular transfer names the target agent, or the target group when it is not
 * aimed at another agent, and falls back to a generic string when no name resolves. Assistance
 * requests always use the assist string, with the agent name or an empty one. A non-blank comment
 * is appended on a new line, and the action label is underlined.
 */
package com.fensanix.agentapp.app.chat.item;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;

public class TransferActionMessageViewHolder extends InternalMessageViewHolder {
    TextView chatAction;

    public TransferActionMessageViewHolder(View v) {
        super(v);

        chatAction = v.findViewById(R.id.item_chat_internal_text_action);
    }

    @Override
    protected void bind(ChatMessage _message) {
        String msgText = _message.getMessage();
        StringBuilder msgSpannable = new StringBuilder();

        // The body's assistant flag selects between transfer wording and assistance wording.
        if (!_message.getBody().assistant) {
            if (_message.isToOtherAgent()) {
                IOperatorInfo agentInfo = JivoApplication.get().getProvider().getAgent(_message.transferAgent);
                String targetAgentName = agentInfo != null ? agentInfo.getName() : null;

                // isEmpty covers both an unknown agent (null name) and an agent with an empty
                // name.
                if (TextUtils.isEmpty(targetAgentName)) {
                    msgSpannable.append(getContext().getString(R.string.Chat_System_Transfer_Requested));
                } else {
                    msgSpannable.append(getContext().getString(R.string.Chat_System_Transfer_Requested_v2, targetAgentName));
                }
            } else {
                String targetGroupName = JivoApplication.get().mGroupsRepository.getGroupName(_message.transferGroup);

                if (TextUtils.isEmpty(targetGroupName)) {
                    msgSpannable.append(getContext().getString(R.string.Chat_System_Transfer_Requested_Group));
                } else {
                    msgSpannable.append(getContext().getString(R.string.Chat_System_Transfer_Requested_Group_v2, targetGroupName));
                }
            }
        } else {
            IOperatorInfo targetAgent = JivoApplication.get().getProvider().getAgent(_message.transferAgent);
            // A missing agent or name becomes "", so the assist format still gets its argument.
            String targetAgentName = targetAgent != null && targetAgent.getName() != null ? targetAgent.getName() : "";
            msgSpannable.append(getContext().getString(R.string.Chat_System_Assist_Requested, targetAgentName));
        }

        // Whitespace-only comments are dropped through trim, but a kept comment is inserted
        // untrimmed.
        if (msgText != null && !msgText.trim().isEmpty()) {
            msgSpannable
                    .append("\n")
                    .append(getContext().getString(R.string.app_transfer_msg, msgText));
        }

        messageText.setText(msgSpannable.toString());
        // OR-ing adds the underline while keeping the existing paint flags, so repeated binds have
        // no further effect.
        chatAction.setPaintFlags(chatAction.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
