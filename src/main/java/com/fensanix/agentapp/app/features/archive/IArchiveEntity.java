/*
 * Read-only view of one archive entry, covering chat data, agent and bot ids, the client, and call
 * fields such as call type, status and duration.
 */
package com.fensanix.agentapp.app.features.archive;

import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

public interface IArchiveEntity {

    /**
     * Type string values for chat entries and call entries.
     */
    @SuppressWarnings("WeakerAccess")
    String TYPE_CHAT = "chat";
    @SuppressWarnings("WeakerAccess")
    String TYPE_CALL = "call";

    String getId();
    boolean isActive();
    String getType();
    MessageModel getLastMessage();

    String getChatType();
    int[] getBotIds();
    int[] getAgentIds();

    int getClientId();
    IFullClientInfo getUserInfo();

    //call data
    String getCallType();
    String getCallStatus();
    int getDuration();
    int getChatId();
}
