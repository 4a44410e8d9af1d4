/*
 * Pairs two flags, hidden and isInbox, both true when not given.
 */
package com.fensanix.agentapp.app.chat

data class HiddenMessagesState(
    val hidden: Boolean = true,
    val isInbox: Boolean = true
)
