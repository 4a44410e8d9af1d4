package com.fensanix.agentapp.app.provider

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.agentapp.app.interfaces.model.client.IChatData
import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType
import com.fensanix.agentapp.app.interfaces.model.server.MessageStatus

/**
 * Every update returns a copy whose messages list is rebuilt from the new parts, so the two stay
 * in step and this instance is left unchanged.
 */
data class Messages(
  val messages: List<ChatMessage> = emptyList(),
  val parts: List<MessagesPart> = emptyList()
) {
  // Latest message id of the last gap without an oldest bound, or 0 if there is none
  fun getOldestMsgId(): Long {
    // Searching the reversed list makes the last matching gap win, not the first.
    return parts.asReversed()
      .find { it is Gap && it.oldestMsgId == 0L }
      ?.let { it as Gap }
      ?.latestMsgId
      ?: 0L
  }

  fun addInitialPage(messages: List<ChatMessage>): Messages {
    val parts = addInitialPage(parts, messages)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  fun addOldestPage(msgId: Long, messages: List<ChatMessage>): Messages {
    val parts = addOldestPage(parts, msgId, messages)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  fun addLatestPage(msgId: Long, messages: List<ChatMessage>): Messages {
    val parts = parts
    // Entries with the anchor id msgId are dropped before the page is merged.
    val filteredMessages = messages.filter {
      it.id != msgId
    }
    val newparts = addLatestPage(parts, msgId, filteredMessages)
    return copy(parts = newparts, messages = makeMessages(newparts))
  }

  fun addMessage(message: ChatMessage): Messages {
    val parts = addMessage(parts, message)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  fun updateMessage(message: ChatMessage): Messages {
    val parts = updateMessage(parts, message)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  fun updateMessageStatus(msgId: Long, status: MessageStatusType, channelStatus: MessageStatus?): Messages {
    val parts = updateMessageStatus(parts, msgId, status, channelStatus)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  fun markMessageAsDeliveredToServer(
    privateId: String,
    fakeMsgId: Long,
    msgId: Long
  ): Messages {
    val parts = updateSendingStatus(parts, fakeMsgId, msgId, false)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  fun markMessageDeliveryIsFailed(privateId: String, fakeMsgId: Long): Messages {
    // A failed send goes through the same status update as a delivered one, passing 0 where the
    // server id would go.
    val parts = updateSendingStatus(parts, fakeMsgId, 0, false)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  fun insertReply(replyMsgId: Long, chat: IChatData): Messages {
    val parts = insertReply(parts, replyMsgId, chat)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  companion object {
    const val PAGE_SIZE = 50
  }
}
