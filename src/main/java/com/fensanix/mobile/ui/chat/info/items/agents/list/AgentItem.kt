/*
 * Wraps one AgentData as an adapter item; toString prints the data, e.g. AgentData(agentId=3,
 * chatId=7).
 */
package com.fensanix.mobile.ui.chat.info.items.agents.list

import com.fensanix.mobile.support.dg.AdapterDelegateItem

@Deprecated(message = "Not use anymore")
class AgentItem(agentId: Long, chatId: Long) :
    AdapterDelegateItem<AgentData>(data = AgentData(agentId, chatId)) {
    override fun toString(): String {
        return "${requireData()}"
    }
}
