package com.fensanix.mobile.model.pojo.group

import com.google.gson.annotations.SerializedName

/**
 * Базовая сущность группы, объединяющей пользователей.
 * [id] – идентификатор группы
 * [name] – название группы
 * [description] – описание группы
 * [icon] – код иконки
 */
data class ApiGroup(
    @SerializedName("group_id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("agent_ids")
    val agentIds: List<Long>,
    @SerializedName("chats_limit_per_operator")
    val chatsLimitPerOperator: Int
)
