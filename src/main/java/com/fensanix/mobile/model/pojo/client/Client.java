/*
 * Describes a client record as delivered in JSON: identity and display data, the widget it came
 * through, counts of chats and visits, an optional reminder, its sessions and the agent assigned
 * to it. Gson fills the fields directly, and the full constructor sets every field. Getters return
 * stored values unchanged except getAssignedAgentId(), which turns a missing assignment into 0.
 */
package com.fensanix.mobile.model.pojo.client;

import com.google.gson.annotations.SerializedName;
import com.fensanix.mobile.model.pojo.session.Session;

import java.util.ArrayList;

public class Client {

    @SerializedName("client_id")
    private long mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("display_name")
    private String mDisplayName;

    @SerializedName("avatar_url")
    private String mAvatarUrl;

    @SerializedName("visitor_id")
    private String mVisitorId;

    @SerializedName("widget_id")
    private long mWidgetId;

    @SerializedName("count_chats")
    private int mChatsCount;

    @SerializedName("reminder")
    private Reminder mReminder;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("enable_assign")
    private boolean mEnableAssign;

    @SerializedName("visits_count")
    private int mVisitsCount;

    @SerializedName("sessions")
    private ArrayList<Session> mSessions;

    /**
     * Boxed, so an absent or null assigned_agent_id is stored as null; the getter maps that null
     * to 0.
     */
    @SerializedName ("assigned_agent_id")
    private Long mAssignedAgentId;

    public long getId() {
        return mId;
    }

    public Client() {
    }

    /**
     * The assignedAgentId parameter is a primitive long, so a client built here always has a
     * non-null assignment and getAssignedAgentId() returns exactly the value passed.
     */
    public Client(long id, String name, String displayName, String avatarUrl, String visitorId, long widgetId, int chatsCount, Reminder reminder, String phone, String description, boolean enableAssign, int visitsCount, ArrayList<Session> sessions, long assignedAgentId) {
        mId = id;
        mName = name;
        mDisplayName = displayName;
        mAvatarUrl = avatarUrl;
        mVisitorId = visitorId;
        mWidgetId = widgetId;
        mChatsCount = chatsCount;
        mReminder = reminder;
        mPhone = phone;
        mDescription = description;
        mEnableAssign = enableAssign;
        mVisitsCount = visitsCount;
        mSessions = sessions;
        mAssignedAgentId = assignedAgentId;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getVisitorId() {
        return mVisitorId;
    }

    public long getWidgetId() {
        return mWidgetId;
    }

    public int getChatsCount() {
        return mChatsCount;
    }

    public Reminder getReminder() {
        return mReminder;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isEnableAssign() {
        return mEnableAssign;
    }

    public int getVisitsCount() {
        return mVisitsCount;
    }

    public ArrayList<Session> getSessions() {
        return mSessions;
    }

    /**
     * Example: JSON without assigned_agent_id leaves null here and the method returns 0, the same
     * result as an explicit 0, so callers can't tell the two apart.
     */
    public long getAssignedAgentId() {
        return (mAssignedAgentId != null) ? mAssignedAgentId : 0;
    }
}
