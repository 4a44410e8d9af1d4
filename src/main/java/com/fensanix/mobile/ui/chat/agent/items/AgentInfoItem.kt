/*
 * Holds the view-type codes 4 to 9 that tag rows of the agent info list; each row carries the
 * agent id.
 */
package com.fensanix.mobile.ui.chat.agent.items

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class AgentInfoItem(viewType: Int, agentId: Long) : AdapterDelegateItem<Long>(viewType, agentId) {
    companion object {
        const val VT_HEADER = 4
        const val VT_DESCRIPTION = 5
        const val VT_PHONE = 6
        const val VT_EMAIL = 7
        const val VT_MENU = 8
        const val VT_STATUS = 9
    }
}
