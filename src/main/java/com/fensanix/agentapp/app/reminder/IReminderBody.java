/*
 * Read-only view of a reminder event: ids, notify time, statuses and text.
 */
package com.fensanix.agentapp.app.reminder;

public interface IReminderBody {
    int getAgentId();

    int getCreatorAgentId();

    int getId();

    long getNotifyTime();

    ReminderStatus getStatus();

    ReminderStatus getReminderStatus();

    String getText();
}
