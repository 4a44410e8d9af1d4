/*
 * Represents one archive search hit as parsed from the server: an id, a type and an item holding a
 * chat record or a call record. The getters derive row data from the item. They prefer the chat's
 * last message over the call record, and fall back to latest_chat_id when there is no message.
 * Equality and hashing use only id and type.
 */
package com.fensanix.agentapp.app.features.archive;

import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.chat;

public class ArchiveEntity implements IArchiveEntity {

    public static class ArchiveItem {
        int[] agent_ids;
        int duration_sec;
        int latest_chat_id;
        chat chat;
        MessageModel call;
        String call_status;
        String call_type;
        String chat_type;
    }

    String id;
    String type;
    ArchiveItem item;

    public String getId() {
        return id;
    }

    public IFullClientInfo getUserInfo() {
        // Assumes item and item.chat are both present. A hit without a chat throws a
        // NullPointerException here.
        return item.chat.client;
    }

    public int getDuration() {
        return item.duration_sec;
    }

    public int[] getAgentIds()  { return item.agent_ids; }

    public int[] getBotIds() {
        if (item.chat == null || item.chat.last_message == null) {
            return new int[0];
        }

        // The last message's from must be non-null. Only a message from "bot" yields a bot id,
        // which is its from_id.
        if (item.chat.last_message.from.equals("bot")) {
            return new int[]{item.chat.last_message.from_id};
        }

        return new int[0];
    }

    @Override
    public boolean isActive() {
        // Active means the chat has at least one attendee, so a hit without a chat is never
        // active.
        return item.chat != null && item.chat.attendees != null && item.chat.attendees.size() > 0;
    }

    public MessageModel getLastMessage() {
        if (item.chat == null && item.call == null) {
            return null;
        }
        return item.chat != null ? item.chat.last_message : item.call;
    }

    @Override
    public int getChatId() {
        MessageModel lastMessage = getLastMessage();
        // A hit with no chat and no call, or with a chat that has no last message, falls back to
        // latest_chat_id.
        return lastMessage != null ? lastMessage.chat_id : item.latest_chat_id;
    }

    public int getClientId() {
        return item.chat == null ? 0 : item.chat.client == null ? 0 : item.chat.client.client_id;
    }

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

    public String getChatType() {
        return item.chat_type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ArchiveEntity that = (ArchiveEntity) o;

        // Two hits with the same id but different types are not equal. This matches hashCode,
        // which combines the same two fields.
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
