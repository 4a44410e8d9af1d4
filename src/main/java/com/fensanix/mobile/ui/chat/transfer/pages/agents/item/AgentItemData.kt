/*
 * Holds the values a single agent row needs; an empty query means nothing is highlighted.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.agents.item

import com.fensanix.mobile.db.entities.DbAgent

data class AgentItemData(
        val agent: DbAgent,
        val searchQuery: String = ""
)
