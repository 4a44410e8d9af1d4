/*
 * Carries a socket message's update of one client's chat details. Gson fills each property from
 * the snake_case JSON key in its @SerializedName and builds the nested ClientInfo and
 * PrechatNavigate objects.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.client.ClientInfo
import com.fensanix.mobile.model.pojo.session.PrechatNavigate
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import java.util.ArrayList

/**
 * Only hasIntegration and redirect are nullable. Because redirect is typed Any?, Gson stores
 * whatever JSON value arrives there in its generic form, such as a string, a Double or a map, so
 * readers must check its type before use.
 */
data class UpdateClientInfoMessage(
    @SerializedName("agent_id") val agentId: Long,
    @SerializedName("chat_id") val chatId: Long,
    @SerializedName("chats_count") val chatsCount: Int,
    @SerializedName("client_id") val clientId: Long,
    @SerializedName("client_info") val clientInfo: ClientInfo,
    @SerializedName("client_session_id") val clientSessionId: String,
    @SerializedName("connection_lost") val connectionLost: Boolean,
    @SerializedName("has_cw_call") val hasCwCall: Int,
    @SerializedName("has_integration") val hasIntegration: String?,
    @SerializedName("navigated_count") val navigatedCount: Int,
    @SerializedName("new_client") val newClient: Boolean,
    @SerializedName("prechat_navigates") val prechatNavigates: ArrayList<PrechatNavigate>,
    @SerializedName("redirect") val redirect: Any?,
    @SerializedName("startup_seconds") val startupSeconds: Int,
    @SerializedName("state") val state: String,
    @SerializedName("visits_count") val visitsCount: Int,
    @SerializedName("wait_accept") val waitAccept: Int,
    @SerializedName("want_call") val wantCall: Int,
    @SerializedName("widget_id") val widgetId: Long,
    @SerializedName("widget_name") val widgetName: String
) : SocketMessage()
