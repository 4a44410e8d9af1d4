/*
 * Payload of a reminder-update push, filled from snake_case JSON keys through @SerializedName and
 * read through getters. PushReceiver reports its push id with its site and agent ids, uses its
 * text as the notification title, and sends it to ChatIdJobIntentService rather than a broadcast.
 */
package com.fensanix.agentapp.app.push;

import com.google.gson.annotations.SerializedName;

public class ReminderUpdateNotification extends BaseJivoNotification {
    @SerializedName("status") private String mStatus;
    /**
     * Ids and timestamps are primitive longs, so a key missing from the JSON leaves 0 rather than
     * null.
     */
    @SerializedName("reminder_id") private long mReminderId;
    @SerializedName("push_id") private String mPushId;
    @SerializedName("by_agent_id") private long mByAgentId;
    @SerializedName("text") private String mText;
    @SerializedName("client_id") private long mClientId;
    @SerializedName("agent_id") private long mAgentId;
    @SerializedName("created_ts") private long mCreatedTs;
    @SerializedName("site_id") private long mSiteId;
    @SerializedName("chat_id") private long mChatId;

    public long getAgentId() {
        return mAgentId;
    }

    public long getByAgentId() {
        return mByAgentId;
    }

    public long getCreatedTs() {
        return mCreatedTs;
    }

    public String getPushId() {
        return mPushId;
    }

    public long getSiteId() {
        return mSiteId;
    }

    public String getText() {
        return mText;
    }

    public long getReminderId() {
        return mReminderId;
    }

    public long getClientId() {
        return mClientId;
    }

    public String getStatus() {
        return mStatus;
    }

    public long getChatId() {
        return mChatId;
    }

    /**
     * The only setter: the chat id can be replaced after parsing, while every other field keeps
     * its parsed value.
     */
    public void setChatId(long id) {
        mChatId = id;
    }
}
