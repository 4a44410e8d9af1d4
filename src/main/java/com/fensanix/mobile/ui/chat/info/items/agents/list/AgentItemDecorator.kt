package com.fensanix.mobile.ui.chat.info.items.agents.list

import com.fensanix.mobile.support.extensions.dpInt
import com.fensanix.mobile.support.view.LineItemDecoration

/**
 * The chat info's agent list divider: the shared line, inset by 16dp on both sides; the first row has none.
 */
class AgentItemDecorator() : LineItemDecoration(16.dpInt, 16.dpInt)
