// Stand-in for the chat-widget SDK's unread-message listener.
package com.fensanix.sdk.model.repository.history

interface NewMessageListener {
    fun onNewMessage(hasUnread: Boolean)
}
