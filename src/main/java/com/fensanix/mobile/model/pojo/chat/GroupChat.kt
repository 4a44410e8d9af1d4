/*
 * Holds one chat parsed from JSON, with each snake_case key mapped to a property by its
 * SerializedName annotation; the nullable properties cover keys that the payload may leave out or
 * send as null.
 */
package com.fensanix.mobile.model.pojo.chat

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.agent.Attendee
import com.fensanix.mobile.model.pojo.message.Message

/**
 * Equality and copy cover every property, including the id and attendee lists and the last
 * message. The default of zero for countUnread applies only when Kotlin code calls the constructor
 * without it.
 */
data class GroupChat(
    @SerializedName("chat_id")
    val id: Long,
    @SerializedName("site_id")
    val siteId: Long?,
    @SerializedName("agent_id")
    val agentId: Long?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("is_group")
    val isGroup: Boolean,
    @SerializedName("is_default")
    val isDefault: Boolean,
    @SerializedName("is_main")
    val isMain: Boolean,
    @SerializedName("created_ts")
    val createdTs: Long?,
    @SerializedName("agent_ids")
    val agentIds: ArrayList<Long>?,
    @SerializedName("attendees")
    val attendees: ArrayList<Attendee>?,
    @SerializedName("last_message")
    val lastMessage: Message?,
    @SerializedName("latest_activity_date")
    val latestActivityDate: Long?,
    @SerializedName("count_unread")
    val countUnread: Int = 0,
)
