/*
 * Wraps one agent and the current search text into a list item that the agents page's adapter can
 * render.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.agents.item

import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.support.dg.AdapterDelegateItem

class AgentItem(agent: DbAgent, searchQuery: String)
    : AdapterDelegateItem<AgentItemData>(data = AgentItemData(agent = agent, searchQuery = searchQuery))
