/*
 * Snapshot of an item's inbox state, hidden-inbox setting and last message.
 */
package com.fensanix.mobile.ui.page.general.item

import com.fensanix.mobile.model.pojo.message.Message

data class MessageData(
        val hidden: Boolean = true,
        val inbox: Boolean = true,
        val message: Message? = null
)
