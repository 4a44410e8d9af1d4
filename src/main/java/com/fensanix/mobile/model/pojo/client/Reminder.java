/*
 * Represents a reminder tied to a client, with its text, status, owning ids and four timestamps,
 * as parsed from JSON by Gson. Status is the only field that can change after construction,
 * through setStatus(). The constants come in groups: not-set/active/completed,
 * created/deleted/updated, changed and fired, but only the first group is admitted by the Status
 * annotation.
 */
package com.fensanix.mobile.model.pojo.client;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Reminder {

    public static final String STATUS_NOT_SET = "not-set";
    public static final String STATUS_ACTIVE = "active";
    public static final String STATUS_COMPLETED = "completed";

    public static final String STATUS_CREATED = "created";
    public static final String STATUS_DELETED = "deleted";
    public static final String STATUS_UPDATED = "updated";

    public static final String STATUS_CHANGED = "changed";

    public static final String STATUS_FIRED = "fired";

    @SerializedName("text")
    private String mText;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("reminder_id")
    private long mReminderId;

    @SerializedName("site_id")
    private long mSiteId;

    @SerializedName("agent_id")
    private long mAgentId;

    @SerializedName("client_id")
    private long mClientId;

    /**
     * Every timestamp is a primitive long, so any one missing from the JSON reads as 0; this class
     * does not fix their unit.
     */
    @SerializedName("notify_ts")
    private long mNotifyTs;

    @SerializedName("created_ts")
    private long mCreatedTs;

    @SerializedName("updated_ts")
    private long mUpdatedTs;

    @SerializedName("transition_ts")
    private long mTransitionTs;

    public Reminder() {
    }

    public Reminder(String text, String status, long reminderId, long siteId, long agentId, long clientId, long notifyTs,
                     long createdTs, long updatedTs, long transitionTs) {
        mText = text;
        mStatus = status;
        mReminderId = reminderId;
        mSiteId = siteId;
        mAgentId = agentId;
        mClientId = clientId;
        mNotifyTs = notifyTs;
        mCreatedTs = createdTs;
        mUpdatedTs = updatedTs;
        mTransitionTs = transitionTs;
    }

    public String getText() {
        return mText;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public long getReminderId() {
        return mReminderId;
    }

    public long getSiteId() {
        return mSiteId;
    }

    public long getAgentId() {
        return mAgentId;
    }

    public long getClientId() {
        return mClientId;
    }

    public long getNotifyTs() {
        return mNotifyTs;
    }

    public long getCreatedTs() {
        return mCreatedTs;
    }

    public long getUpdatedTs() {
        return mUpdatedTs;
    }

    public long getTransitionTs() {
        return mTransitionTs;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({STATUS_NOT_SET, STATUS_ACTIVE, STATUS_COMPLETED})
    public @interface Status {
    }
}
