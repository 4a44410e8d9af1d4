/*
 * Events that drive the chat input. ChatInfoLoaded defaults every field to zero or empty, so a
 * bare instance carries no chat, user, phones or emails.
 */
package com.fensanix.mobile.ui.chat.input

sealed class ChatInputMessage {
    object Send : ChatInputMessage()
    object Empty : ChatInputMessage()


    data class ChatInfoLoaded(
        val chatId: Long = 0,
        val userId: Long = 0,
        val phones: List<String> = emptyList(),
        val emails: List<String> = emptyList()
    ) : ChatInputMessage()

    data class ChangeText(val text: CharSequence) : ChatInputMessage()

    data class ChangeChatType(val type: ChatType) : ChatInputMessage()
}
