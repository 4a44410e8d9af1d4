/*
 * Agent row item: the chat id is its item data, and agentId names the agent it shows.
 */
package com.fensanix.mobile.ui.chat.info.items.agent

import com.fensanix.mobile.ui.chat.info.items.ChatInfoItem

class AgentInfoItem(chatId: Long, val agentId: Long) : ChatInfoItem(ChatInfoItem.VT_AGENT, chatId)
