/*
 * Renders a system row naming agents from the message's absent agent ids. Each id is resolved to a
 * name synchronously through the app-wide agent repository, and the names are placed into a
 * single-agent or multiple-agent string.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.mobile.model.repository.agents.AgentRepository;

import java.util.List;

public class AbsentMessageViewHolder extends InternalMessageViewHolder {
    private AgentRepository mAgentRepository;

    public AbsentMessageViewHolder(View itemView) {
        super(itemView);
        mAgentRepository = JivoApplication.get().mAgentRepository;
    }

    @Override
    protected void bind(ChatMessage chatMessage) {
        List<Long> ids = chatMessage.getAbsentAgentIds();
        // Null ids clear the text, so a recycled row does not keep showing a previous message's
        // names.
        if (ids == null) {
            messageText.setText("");
        } else if (ids.size() == 1) {
            messageText.setText(
                getContext().getString(R.string.Chat_System_Mention_SingleNotPresented,
                    mAgentRepository.getAgentNameSync(ids.get(0))));
        } else {
            // Names are joined with ", "; for example, ids 3 and 7 give "name3, name7" as the
            // format argument. An empty list also lands here and formats with an empty list of
            // names.
            StringBuilder sb = new StringBuilder();
            for (Long id : ids) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(mAgentRepository.getAgentNameSync(id));
            }

            messageText.setText(
                getContext().getString(R.string.Chat_System_Mention_MultipleNotPresented, sb));
        }
    }

    @Override
    protected boolean hasReplyView() {
        // This system row has no reply preview.
        return false;
    }
}
