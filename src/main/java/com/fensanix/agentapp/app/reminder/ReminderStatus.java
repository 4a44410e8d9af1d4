/*
 * Reminder lifecycle states. Gson maps each lowercase JSON string to its constant, and an
 * unrecognised string deserializes to null.
 */
package com.fensanix.agentapp.app.reminder;

import com.google.gson.annotations.SerializedName;

public enum ReminderStatus {
    @SerializedName("created")
    CREATED,
    @SerializedName("fired")
    FIRED,
    @SerializedName("completed")
    COMPLETED,
    @SerializedName("deleted")
    DELETED,
    @SerializedName("changed")
    CHANGED,
    @SerializedName("updated")
    UPDATED,
    @SerializedName("active")
    ACTIVE
}
