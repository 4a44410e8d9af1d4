/*
 * Holds an optional chat message together with its chat, and both fields default to null.
 */
package com.fensanix.mobile.ui.dialogs.menu.mesage

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.agentapp.app.interfaces.model.client.IChatData

internal data class MessageMenuData(
    val message: ChatMessage? = null,
    val chat: IChatData? = null
)
