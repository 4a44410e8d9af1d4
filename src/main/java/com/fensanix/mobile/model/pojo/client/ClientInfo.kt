/*
 * Holds one client record decoded from JSON by Gson, with each property bound to a snake_case key
 * through @SerializedName. Nested JSON objects for the chat start page, current page, geo data and
 * deal status are decoded into their own model classes.
 */
package com.fensanix.mobile.model.pojo.client

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.chat.ChatStartPage
import com.fensanix.mobile.model.pojo.session.GeoIp
import com.fensanix.mobile.model.pojo.task.DealStatus

/**
 * Agent-side contact fields, assignedAgentId, social, avatarUrl, dealStatus and chatId are
 * nullable, while every other property is declared non-null. Only the last three have defaults, so
 * Kotlin callers may omit them: avatarUrl and dealStatus become null and chatId becomes 0L.
 * dealStatus is read from the "status" key, not "deal_status". Because social is typed Any?, Gson
 * fills it with generic maps, lists or primitives rather than a model class.
 */
data class ClientInfo(
    @SerializedName("agent_client_email")
    val agentClientEmail: String?,
    @SerializedName("agent_client_name")
    val agentClientName: String?,
    @SerializedName("agent_client_phone")
    val agentClientPhone: String?,
    @SerializedName("assigned_agent_id")
    val assignedAgentId: Long?,
    @SerializedName("campaign")
    val campaign: String,
    @SerializedName("chat_start_page")
    val chatStartPage: ChatStartPage,
    @SerializedName("chats_count")
    val chatsCount: Int,
    @SerializedName("client_id")
    val clientId: Long,
    @SerializedName("client_name")
    val clientName: String,
    @SerializedName("created_datetime")
    val createdDatetime: String,
    @SerializedName("current_page")
    val currentPage: CurrentPage,
    @SerializedName("description")
    val description: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("geoip")
    val geoip: GeoIp,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("is_anonymous")
    val isAnonymous: Int,
    @SerializedName("last_agent_id")
    val lastAgentId: Long,
    @SerializedName("last_contacted")
    val lastContacted: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("social")
    val social: Any?,
    @SerializedName("source")
    val source: String,
    @SerializedName("visitor_id")
    val visitorId: String,
    @SerializedName("widget_id")
    val widgetId: Long,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("status")
    val dealStatus: DealStatus? = null,
    @SerializedName("chat_id")
    val chatId: Long? = 0L,
)
