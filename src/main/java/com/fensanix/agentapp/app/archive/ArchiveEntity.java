/*
 * Represents one archive search hit as parsed from the server: an id and a type plus an
 * ArchiveItem that holds a chat record or a call record. The IArchiveEntity getters read through
 * to that item, with fallbacks when the chat or call part is absent. Equality and hashing use only
 * id and type.
 */
package com.fensanix.agentapp.app.archive;

import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.interfaces.model.server.client;

public class ArchiveEntity implements IArchiveEntity {
    String id;
    String type;
    ArchiveItem item;


    @Override
    public String getId() {
        return id;
    }

    @Override
    public IFullClientInfo getUserInfo() {
        return item.chat.client;
    }

    @Override
    public int getDuration() {
        return item.duration_sec;
    }

    @Override
    public int[] getAgentIds() {
        return item.agent_ids;
    }

    @Override
    public MessageModel getLastMessage() {
        if (item.chat == null && item.call == null) return null;
        // When a chat exists, its last message is used; otherwise the call record serves as the
        // message.
        return item.chat != null ? item.chat.last_message : item.call;
    }

    @Override
    public int getChatId() {
        MessageModel msg = getLastMessage();
        // Example: with no chat and no call, a latest_chat_id of 42 is returned. Otherwise the
        // chat_id of the last message is used.
        return msg != null ? msg.chat_id : item.latest_chat_id;
    }

    @Override
    public int getClientId() {
        // Returns 0 when the chat or its client is absent.
        chat chat1 = item.chat;
        if (chat1 == null) {
            return 0;
        }
        client client1 = chat1.client;
        if (client1 == null) {
            return 0;
        }
        return client1.client_id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getCallType() {
        return item.call_type;
    }

    @Override
    public String getCallStatus() {
        return item.call_status;
    }

    @Override
    public String getChatType() {
        return item.chat_type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArchiveEntity entity = (ArchiveEntity) o;

        // Two null ids count as equal. hashCode combines the same two fields, so equal entities
        // get equal hashes.
        if (id != null ? !id.equals(entity.id) : entity.id != null) return false;
        return type != null ? type.equals(entity.type) : entity.type == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public static class ArchiveItem {
        int latest_chat_id;
        int[] agent_ids;
        String chat_type;
        String call_type;
        String call_status;
        int duration_sec;

        MessageModel call;
        chat chat;
    }
}
