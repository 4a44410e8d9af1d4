/*
 * Pairs an agent id with its chat id; equality compares both.
 */
package com.fensanix.mobile.ui.chat.info.items.agents.list

@Deprecated(message = "Not use anymore")
data class AgentData(
    val agentId: Long,
    val chatId: Long
)
