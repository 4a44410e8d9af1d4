/*
 * Immutable snapshot the transfer screen renders: the current search text, the filtered agent and
 * group rows, and a search status code for each list.
 */
package com.fensanix.mobile.ui.chat.transfer

import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItem
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItem

data class TransferOutputState(
    val searchQuery: String = "",
    val agentsSearch: Int = TransferViewModel.SEARCH_EMPTY,
    val agents: List<AgentItem> = emptyList(),
    val groupsSearch: Int = TransferViewModel.SEARCH_EMPTY,
    val groups: List<GroupItem> = emptyList(),
)
