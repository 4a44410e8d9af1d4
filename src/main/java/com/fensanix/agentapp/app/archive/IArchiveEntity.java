/*
 * Describes one archive entry, either a call or a chat, as read by the row view and the view
 * model. TYPE_CALL and TYPE_CHAT are the getType values it compares against, ignoring case.
 */
package com.fensanix.agentapp.app.archive;

import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

public interface IArchiveEntity {

    String TYPE_CALL = "call";
    String TYPE_CHAT = "chat";

    String getId();

    String getType();

    String getChatType();

    String getCallType();

    String getCallStatus();

    int[] getAgentIds();

    IFullClientInfo getUserInfo();

    /**
     * Read as seconds when the row turns it into hours, minutes and seconds.
     */
    int getDuration();

    int getClientId();

    int getChatId();

    MessageModel getLastMessage();

}
