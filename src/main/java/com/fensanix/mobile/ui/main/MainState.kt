/*
 * Immutable snapshot of the selected main page and four badge flags, with every badge off by
 * default.
 */
package com.fensanix.mobile.ui.main

data class MainState(
    val selectedPageId: Int,
    val hasInboxChats: Boolean = false,
    val hasMyNewMessages: Boolean = false,
    val hasNewMessagesFromTeam: Boolean = false,
    val hasFiredTasks: Boolean = false
)
