/*
 * Carries one chat message as Gson reads it from a socket call's params, mapping each snake_case
 * key onto a property. The optional keys client_id, updated_ts, updated_by, media and is_markdown
 * are nullable, so when one of them is missing its property is null.
 */
package com.fensanix.mobile.model.pojo.socket.params

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.message.Media
import com.fensanix.mobile.model.pojo.message.Source

/**
 * from and type stay raw strings that this class never checks, so callers compare them as text;
 * deleted and is_team arrive as JSON booleans.
 */
data class ChatMessageParams(
        @SerializedName("chat_id")
        val chatId: Long,
        @SerializedName("client_id")
        val clientId: Long?,
        @SerializedName("created_ts")
        val createdTs: Long,
        @SerializedName("updated_ts")
        val updatedTs: Long?,
        @SerializedName("updated_by")
        val updatedBy: Long?,
        @SerializedName("from")
        val from: String,
        @SerializedName("from_id")
        val fromId: Long,
        @SerializedName("is_group")
        val isGroup: Boolean,
        @SerializedName("msg_id")
        val msgId: Long,
        @SerializedName("source")
        val source: Source,
        @SerializedName("text")
        val text: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("media")
        val media: Media?,
        @SerializedName("deleted")
        val deleted: Boolean,
        @SerializedName("is_team")
        val isTeam: Boolean,
        @SerializedName("is_markdown")
        val isMarkdown: Boolean?
) : SocketMethodParams()
