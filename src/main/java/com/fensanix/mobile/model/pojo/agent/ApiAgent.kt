/*
 * Gson model of one agent, used by AgentResponse and AgentsResponse; each snake_case JSON key maps
 * to a camelCase property through SerializedName.
 */
package com.fensanix.mobile.model.pojo.agent

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.rmo.RmoState

/**
 * Gson builds instances without running this constructor, so Kotlin nullability is not enforced: a
 * missing key leaves a non-null property such as displayName null and a Boolean false. callsMobile
 * is the only var, so it alone can change after parsing, and any other change needs copy().
 * workTime keeps its JSON object untyped as a map, and equals and hashCode compare every field,
 * including channels.
 */
data class ApiAgent(
        @SerializedName("site_id")
        val siteId: Long?,
        @SerializedName("agent_id")
        val agentId: Long,
        @SerializedName("agent_state_id")
        val agentStateId: Int,
        @SerializedName("agent_session_id")
        val agentSessionId: String?,
        @SerializedName("avatar_url")
        val avatarUrl: String?,
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("title")
        val title: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("email_verified")
        val emailVerified: Boolean,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("agent_phone")
        val agentPhone: String?,
        @SerializedName("is_owner")
        val isOwner: Boolean,
        @SerializedName("is_admin")
        val isAdmin: Boolean,
        @SerializedName("is_operator")
        val isOperator: Boolean?,
        @SerializedName("is_supervisor")
        val isSupervisor: Boolean,
        @SerializedName("calls_away")
        val callsAway: Boolean,
        @SerializedName("calls_mobile")
        var callsMobile: Boolean,
        @SerializedName("calls_offline")
        val callsOffline: Boolean,
        @SerializedName("vox_username")
        val voxUserName: String?,
        @SerializedName("vox_password")
        val voxPassword: String?,
        @SerializedName("work_state")
        val workState: Int?,
        @SerializedName("work_time_enabled")
        val workTimeEnabled: Boolean,
        @SerializedName("work_time")
        val workTime: Map<String, Any>?,
        @SerializedName("timezone_id")
        val timezoneId: Int?,
        @SerializedName("timezone_name")
        val timezoneName: String?,
        @SerializedName("rmo_state")
        val rmoState: RmoState?,
        @SerializedName("agent_status")
        val agentStatus: ApiAgentStatus?,
        @SerializedName("channels")
        val channels: List<Channel>?
)
