/*
 * Fills the message text from Chat_System_Invitation_CancelByAgent, formatted with the name of the
 * agent looked up for message.sender_agent through the application's IUserProvider.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class TakenMessageViewHolder extends InternalMessageViewHolder {

	ViewLogo logo;

	public TakenMessageViewHolder(View view) {
		super(view);
		logo = view.findViewById(R.id.item_avatar);
	}

	@Override
	protected void bind(ChatMessage message) {
		IOperatorInfo agent = JivoApplication.get()
                .getProvider(IUserProvider.class)
                .getAgent(message.sender_agent);
		// An agent that cannot be found yields an empty name in the formatted text.
		String text = String.format(
                JivoApplication.get().getString(R.string.Chat_System_Invitation_CancelByAgent),
                agent == null? "" : agent.getName()
        );
		// The avatar is replaced only when the agent was found.
		if(agent != null) logo.setUser(agent);
		messageText.setText(text);
	}

}
