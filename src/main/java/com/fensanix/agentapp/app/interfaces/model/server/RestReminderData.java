/*
 * Holds one reminder decoded from JSON, mapping snake_case keys such as reminder_id and notify_ts
 * onto fields. It exposes them through the IReminderBody getters plus site, client and importance
 * accessors. equals and hashCode let two decoded copies of the same reminder compare as equal.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderStatus;

@SuppressWarnings("WeakerAccess")
public class RestReminderData implements IReminderBody {

    @SerializedName("site_id")
    int siteId;
    @SerializedName("client_id")
    int clientId;
    @SerializedName("agent_id")
    int agentId;
    @SerializedName("reminder_id")
    int id;
    /**
     * A long, so large timestamps are not truncated. The unit is not set here.
     */
    @SerializedName("notify_ts")
    long notifyTime;
    @SerializedName("status")
    ReminderStatus status;
    @SerializedName("creator_agent_id")
    int creatorAgentId;
    @SerializedName("text")
    String text;
    @SerializedName("is_important")
    boolean isImportant;

    @Override
    public String getText() {
        return text;
    }

    /**
     * getStatus and getReminderStatus return the same field.
     */
    @Override
    public ReminderStatus getStatus() {
        return status;
    }

    @Override
    public ReminderStatus getReminderStatus() {
        return status;
    }

    @Override
    public long getNotifyTime() {
        return notifyTime;
    }

    @Override
    public int getId() {
        return id;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getClientId() {
        return clientId;
    }

    public boolean isImportant() {
        return isImportant;
    }

    @Override
    public int getAgentId() {
        return agentId;
    }

    @Override
    public int getCreatorAgentId() {
        return creatorAgentId;
    }

    /**
     * Compares every field except isImportant, so two reminders that differ only in importance are
     * equal. status is compared with !=, that is by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RestReminderData)) return false;

        RestReminderData that = (RestReminderData) o;

        if (siteId != that.siteId) return false;
        if (clientId != that.clientId) return false;
        if (agentId != that.agentId) return false;
        if (id != that.id) return false;
        if (notifyTime != that.notifyTime) return false;
        if (creatorAgentId != that.creatorAgentId) return false;
        if (status != that.status) return false;
        return text != null ? text.equals(that.text) : that.text == null;

    }

    /**
     * Uses the same fields as equals, so equal reminders hash alike. notifyTime is folded by XOR
     * of its high and low halves. For 2^32 + 5 that gives 1 ^ 5 = 4 in the low bits, then the int
     * cast keeps 4.
     */
    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + siteId;
        result = 31 * result + clientId;
        result = 31 * result + agentId;
        result = 31 * result + id;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (int) (notifyTime ^ (notifyTime >>> 32));
        result = 31 * result + creatorAgentId;
        return result;
    }

}
