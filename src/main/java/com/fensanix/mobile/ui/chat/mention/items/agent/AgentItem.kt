/*
 * Mention list item wrapping one agent id under VT_AGENT.
 */
package com.fensanix.mobile.ui.chat.mention.items.agent

import com.fensanix.mobile.ui.chat.mention.items.MentionItem

class AgentItem(agentId: Long) : MentionItem(VT_AGENT, agentId)
