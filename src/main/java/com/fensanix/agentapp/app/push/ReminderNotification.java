/*
 * Data model of a reminder push, read through getters: its chat, agent and message parts reuse
 * PushModel's nested types, and meta holds the reminder's own status and id.
 */
package com.fensanix.agentapp.app.push;

import com.fensanix.agentapp.app.reminder.ReminderStatus;

import java.io.Serializable;

public class ReminderNotification extends BaseJivoNotification {
    PushModel.PushChat chat;
    PushModel.PushAgent agent;
    PushModel.PushMessage message;
    ReminderNotificationData meta;

    public PushModel.PushAgent getAgent() {
        return agent;
    }

    public PushModel.PushChat getChat() {
        return chat;
    }

    public ReminderNotificationData getMeta() {
        return meta;
    }

    public PushModel.PushMessage getMessage() {
        return message;
    }

    /**
     * Status and numeric reminder id, with no accessors, so only the enclosing class can read its
     * fields.
     */
    private static class ReminderNotificationData implements Serializable {
        ReminderStatus status;
        int reminder_id;
    }
}
