/*
 * Writes the system text for an agent leaving a chat or group, looking agents up through the
 * application's user provider. The current user's own departure is detected by the item's self
 * flag or by a source id equal to the app's agent id, and it gets self-worded text. Anyone else is
 * shown by name, or by the deleted label if unknown. In groups, the kicker's name is added when
 * the body records one.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class LeftMessageViewHolder extends InternalMessageViewHolder
{
    ViewLogo  logo;

    public LeftMessageViewHolder(View itemView)
    {
        super(itemView);
        logo = itemView.findViewById(R.id.item_avatar);
    }

    @Override
    protected void bind(ChatMessage message)
    {
        // The avatar is hidden on every bind. Only its user is updated, and only when another
        // agent left.
        logo.setVisibility(View.GONE);
        IUserProvider provider = JivoApplication.get().getProvider(IUserProvider.class);
        messageText.setMovementMethod(null);
        if(this.message.isSelf() || message.getSourceId() == JivoApplication.getAgentId())
        {
            if(message.isGroup)
            {
                IOperatorInfo operator = provider.getAgent(message.getSourceId());
                this.messageText.setText(getContext().getString(R.string.Chat_System_Group_LeaveSelf,operator.getName()));
            }
            else
            {
                this.messageText.setText(getContext().getString(R.string.Chat_System_Assist_MeLeft));
            }
        }
        else
        {
            IOperatorInfo operator = provider.getAgent(message.getSourceId());
            String leftOperatorName = operator!=null ? operator.getName() : getContext().getString(R.string.Agent_DisplayName_Deleted);
            if(message.isGroup)
            {
                MessageModel.MessageBody body = message.getBody();
                // A missing body or a missing by field leaves the kicker null. An id that the
                // provider cannot resolve does the same. In both cases the text falls back to the
                // self-leave wording with the leaver's name.
                Integer kickedBy = body!=null ? body.by : null;
                IOperatorInfo operatorKick = null;
                if(kickedBy!=null)
                    operatorKick = provider.getAgent(kickedBy);
                if(operatorKick!=null)
                    this.messageText.setText(getContext().getString(R.string.Chat_System_Group_LeaveKicked,operatorKick.getName(),leftOperatorName));
                else
                    this.messageText.setText(getContext().getString(R.string.Chat_System_Group_LeaveSelf,leftOperatorName));
            }
            else
            {
                this.messageText.setText(getContext().getString(R.string.Chat_System_Assist_AgentLeft, leftOperatorName));

            }
            if(operator!=null)
                logo.setUser(operator);
        }
    }
}
