/*
 * Builds the one-line system text for an agent joining a chat or group, and sets the avatar. bind
 * reads the sender and the optional transfer agent from the message and looks both up in the
 * application data provider. It picks a string resource by three things: whether this is a
 * transfer between two different agents, which side of it the current user is on, and whether the
 * chat is a group. The line is the name text, then the message time, then any quoted message text.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class JoinMessageViewHolder extends InternalMessageViewHolder
{
    ViewLogo  logo;

    public JoinMessageViewHolder(View itemView)
    {
        super(itemView);
        logo = itemView.findViewById(R.id.item_avatar);
    }

    @Override
    protected void bind(ChatMessage message)
    {
        DataProvider provider = JivoApplication.get().getProvider();
        String date = getFormattedTime();
        String text = message.getMessage();
        int sourceId = message.sender_agent;
        // A null transfer agent becomes 0, which the check below treats as no transfer.
        int transferId = message.transferAgent==null ? 0 : message.transferAgent;
        String deleted = getContext().getString(R.string.Agent_DisplayName_Deleted);
        String operatorText,textMessage;
        int resId;
        int myId = this.message.getSelfUser().getId();
        boolean isGroup = message.isGroup;

        IOperatorInfo operator;
        // A transfer counts only when its id is set and differs from the sender. For example,
        // sender 5 with transfer 5 falls through to the plain join branch.
        if((transferId != 0) && (transferId != sourceId))
        {
            // The current user is the sender. The text names the transfer agent, or shows the
            // deleted-agent label if that agent is not found, and the avatar shows the current
            // user.
            if(myId == sourceId)
            {
                operator = provider.getAgent(transferId);
                operatorText = operator!=null ? operator.getName() : deleted;
                resId = R.string.Chat_System_Assist_AcceptedToYouFrom;
                operatorText = getContext().getString(resId,operatorText);
                logo.setUser(this.message.getSelfUser());
            }
            else if(myId == transferId)
            {
                // The current user is the transfer target. A missing sender gives an empty name,
                // while a missing target gives the deleted label.
                operator = provider.getAgent(sourceId);
                IOperatorInfo targetOperator = provider.getAgent(transferId);
                operatorText = operator==null ? "" : operator.getName();
                String targetOperatorText = targetOperator!=null?targetOperator.getName():deleted;
                if(!isGroup)
                    resId = R.string.Chat_System_Assist_AgentToAgent;
                else
                    resId = R.string.Chat_System_Group_JoinInvite;
                operatorText = getContext().getString(resId,operatorText,targetOperatorText);
                logo.setUser(operator);
            }
            else
            {
                // When the current user is neither party, the text is built the same way, and the
                // avatar gets the sender lookup result, which may be null.
                operator = provider.getAgent(sourceId);
                IOperatorInfo targetOperator = provider.getAgent(transferId);
                operatorText = operator==null ? "" : operator.getName();
                String targetOperatorText = targetOperator!=null?targetOperator.getName():deleted;
                if(!isGroup)
                    resId = R.string.Chat_System_Assist_AgentToAgent;
                else
                    resId = R.string.Chat_System_Group_JoinInvite;
                logo.setUser(operator);
                operatorText = getContext().getString(resId,operatorText,targetOperatorText);
            }
        }
        else
        {
            operator = provider.getAgent(sourceId);
            if(isGroup)
                resId = R.string.Chat_System_Group_JoinSelf;
            else
                resId = R.string.Chat_System_JoinedGroup;
            operatorText = operator!=null ? operator.getName() : deleted;
            operatorText = getContext().getString(resId,operatorText);
            logo.setUser(operator);
        }
        // Non-empty message text is appended in guillemets after a leading space; null or empty
        // text adds nothing.
        if(text!=null && !text.isEmpty())
        {
            textMessage = " «"+text+"»";
        }
        else
        {
            textMessage = "";
        }
        // A null movement method removes any link or scroll handling the text view had before this
        // plain string is set.
        messageText.setMovementMethod(null);
        messageText.setText(operatorText+" "+date+textMessage);
    }
}
