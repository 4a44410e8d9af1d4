package com.fensanix.mobile.ui.page.center

data class ContactCenterState(
    val selectedPageId: Int,
    val inboxChatsCount: Int = 0,
    val myNewMessagesCount: Int = 0,
    val myChatsCount: Int = 0
)
