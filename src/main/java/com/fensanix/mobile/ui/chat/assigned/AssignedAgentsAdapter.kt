/*
 * Turns agent ids into list rows: one AgentItem per id, or a single EmptyItem when there are none.
 */
package com.fensanix.mobile.ui.chat.assigned

import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.ui.chat.assigned.items.agent.AgentItem
import com.fensanix.mobile.ui.chat.assigned.items.empty.EmptyItem

class AssignedAgentsAdapter : SimpleDiffAdapter<Long>() {

    fun setAgents(agents: List<Long>) {
        items =
            if (agents.isEmpty()) listOf(EmptyItem())
            else agents.map { AgentItem(it) }
    }
}
