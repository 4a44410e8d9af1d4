/*
 * Side effects the chat input asks for: send a message with its ids, or load chat details.
 */
package com.fensanix.mobile.ui.chat.input

sealed class ChatInputEffect {
    data class SendMessage(val chatId: Long, val userId: Long, val text: String) : ChatInputEffect()
    object LoadChatInformation : ChatInputEffect()
}
