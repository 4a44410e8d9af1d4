/*
 * Gson-mapped reminder record keyed by snake_case JSON names. It holds the site, client, assignee
 * and creator ids, the text, the notify timestamp and the status, with a plain getter for each.
 */
package com.fensanix.agentapp.app.reminder;

import com.google.gson.annotations.SerializedName;

class ReminderData {
    @SerializedName("site_id")
    int siteId;
    @SerializedName("client_id")
    int clientId;
    @SerializedName("agent_id")
    int agentId;
    @SerializedName("reminder_id")
    int id;
    @SerializedName("text")
    String text;
    /**
     * Read as seconds: ReminderBodyResolver multiplies it by 1000 before building a Date.
     */
    @SerializedName("notify_ts")
    long notifyTime;
    @SerializedName("creator_agent_id")
    int creatorAgentId;
    @SerializedName("status")
    ReminderStatus status;

    public int getId() {
        return id;
    }

    public int getAgentId() {
        return agentId;
    }

    public String getText() {
        return text;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getClientId() {
        return clientId;
    }

    public int getCreatorAgentId() {
        return creatorAgentId;
    }

    public ReminderStatus getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof ReminderData)) return false;

        ReminderData that = (ReminderData) o;

        if (siteId != that.siteId) return false;
        if (clientId != that.clientId) return false;
        if (agentId != that.agentId) return false;
        if (id != that.id) return false;
        if (notifyTime != that.notifyTime) return false;
        if (creatorAgentId != that.creatorAgentId) return false;
        // status takes no part in equality, so records that differ only in status compare equal;
        // hashCode leaves it out too, which keeps the two consistent.
        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        int result = siteId;
        result = 31 * result + clientId;
        result = 31 * result + agentId;
        result = 31 * result + id;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves, the same mix
        // Long.hashCode uses.
        result = 31 * result + (int) (notifyTime ^ (notifyTime >>> 32));
        result = 31 * result + creatorAgentId;
        return result;
    }
}
