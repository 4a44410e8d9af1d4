/*
 * Builds the adapter's items from agent ids: one AgentItem per id, or a single EmptyItem when the
 * list is empty, replacing the current items.
 */
package com.fensanix.mobile.ui.chat.invite

import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.ui.chat.invite.items.agent.AgentItem
import com.fensanix.mobile.ui.chat.invite.items.empty.EmptyItem

class InviteAdapter : SimpleDiffAdapter<Long>() {

    fun setAgents(agents: List<Long>) {
        val items = if (agents.isEmpty()) {
            listOf(EmptyItem())
        } else {
            agents.map { AgentItem(it) }
        }
        this.items = items
    }
}
