/*
 * Gson-mapped message body for reminder events. A nested "reminder" object fills reminderData, and
 * a top-level status sits beside it. Getters delegate to reminderData and fall back to empty text
 * or 0 when it is absent, so a missing nested object raises no exception.
 */
package com.fensanix.agentapp.app.reminder;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

public class ReminderBody extends MessageModel.MessageBody implements IReminderBody {
    @SerializedName("reminder")
    ReminderData reminderData;
    ReminderStatus status;

    @Override
    public String getText() {
        return reminderData == null ? "" : reminderData.getText();
    }

    @Override
    public ReminderStatus getStatus() {
        // Returns only the top-level status, which is the one both resolvers in this package read.
        return status;
    }

    @Override
    public ReminderStatus getReminderStatus() {
        // Prefers the nested reminder's status: nested ACTIVE with top-level FIRED returns ACTIVE,
        // and a missing nested status falls back to the top-level one.
        ReminderStatus reminderStatus = reminderData == null ? null : reminderData.getStatus();
        return reminderStatus == null ? status : reminderStatus;
    }

    @Override
    public long getNotifyTime() {
        return reminderData == null ? 0 : reminderData.getNotifyTime();
    }

    @Override
    public int getId() {
        return reminderData == null ? 0 : reminderData.getId();
    }

    @Override
    public int getAgentId() {
        return reminderData == null ? 0 : reminderData.getAgentId();
    }

    @Override
    public int getCreatorAgentId() {
        return reminderData == null ? 0 : reminderData.getCreatorAgentId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReminderBody)) return false;

        ReminderBody that = (ReminderBody) o;

        if (status != that.status) return false;
        // Equality needs the same top-level status and equal reminderData, with two null data
        // objects counting as equal.
        return reminderData != null ? reminderData.equals(that.reminderData) : that.reminderData == null;
    }

    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (reminderData != null ? reminderData.hashCode() : 0);
        return result;
    }
}
