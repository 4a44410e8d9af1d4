/*
 * List item carrying one agent id as its adapter data.
 */
package com.fensanix.mobile.ui.chat.assigned.items.agent

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class AgentItem(agentId: Long) : AdapterDelegateItem<Long>(data = agentId)
