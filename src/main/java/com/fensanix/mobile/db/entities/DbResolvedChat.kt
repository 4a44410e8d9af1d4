package com.fensanix.mobile.db.entities

/**
 * Entity to hold track history of chat resolved actions.
 */
data class DbResolvedChat(
    val chatId: Long,
    val clientId: Long,
    val resolvedAt: Long
)
