/*
 * Reminder filter values, each paired with the hyphenated string that getName returns.
 */
package com.fensanix.agentapp.app.features.archive;

public enum ReminderTypes {
    NONE("none"),
    WITH("with-reminders"),
    WITHOUT("without-reminders"),
    FIRED("fired-reminders"),
    COMPLETED("completed-reminders");

    private String reminderType;

    ReminderTypes(String chatType) {
        this.reminderType = chatType;
    }

    public String getName() {
        return reminderType;
    }
}
