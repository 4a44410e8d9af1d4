/*
 * Wraps an agent id as list item data for the invite screen's adapter.
 */
package com.fensanix.mobile.ui.chat.invite.items.agent

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class AgentItem(
        agentId: Long
) : AdapterDelegateItem<Long>(data = agentId)
