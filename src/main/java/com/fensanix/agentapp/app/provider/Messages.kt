/*
 * Keeps a chat's history as an ordered, newest-first list of parts (loaded pages, gaps of unloaded
 * history and locally sent messages) together with a flat message list derived from it. Each
 * update method on Messages runs a List<MessagesPart> extension to build a new part list, then
 * rebuilds the flat list with makeMessages and returns a copy. Gaps become loading or
 * history-request rows in the flat list. Some extensions change the ChatMessage or MessageModel
 * objects they match in place, so older Messages values that share those objects see the change.
 */
package com.fensanix.agentapp.app.provider

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.agentapp.app.interfaces.model.client.IChatData
import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel
import com.fensanix.agentapp.app.interfaces.model.server.MessageStatus
import com.fensanix.agentapp.app.model.IMessage

/**
 * When built through these methods, messages always equals makeMessages(parts).
 */
data class Messages(
  val messages: List<ChatMessage> = emptyList(),
  val parts: List<MessagesPart> = emptyList()
) {
  // Latest message id of the last gap without an oldest bound, or 0 if there is none
  fun getOldestMsgId(): Long {
    // Searching from the end picks the lowest open gap; with [Loaded, Gap(latestMsgId = 900,
    // oldestMsgId = 0)] the result is 900.
    return parts.asReversed()
      .find { it is Gap && it.oldestMsgId == 0L }
      ?.let { it as Gap }
      ?.latestMsgId
      ?: 0L
  }

  /**
   * Every existing part is discarded, including Sending and Sent ones, because the extension
   * builds a new list from this page alone.
   */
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
    // The anchor msgId is removed from the page before merging; with anchor 500 and page ids [520,
    // 510, 500], [520, 510] remains. At least one message must be left, because the extension
    // reads first() and last().
    val filteredMessages = messages.filter {
      it.id.toLong() != msgId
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
    // Turns the Sending part whose synchId equals fakeMsgId into a Sent part carrying the server
    // id msgId.
    val parts = updateSendingStatus(parts, fakeMsgId, msgId, false)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  fun markMessageDeliveryIsFailed(privateId: String, fakeMsgId: Long): Messages {
    // The id 0 is never read on the error branch of updateSendingStatus.
    val parts = updateSendingStatus(parts, fakeMsgId, 0, true)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  fun insertReply(replyMsgId: Long, chat: IChatData): Messages {
    val parts = insertReply(parts, replyMsgId, chat)
    return copy(parts = parts, messages = makeMessages(parts))
  }

  companion object {
    /**
     * addOldestPage keeps the open gap only when a page has exactly this many messages.
     */
    const val PAGE_SIZE = 50

    // The members above call the part-list updates by these names; each one hands over to the
    // List<MessagesPart> extension of the same name below.
    private fun addInitialPage(parts: List<MessagesPart>, messages: List<ChatMessage>) =
      parts.addInitialPage(messages)

    private fun addOldestPage(parts: List<MessagesPart>, msgId: Long, messages: List<ChatMessage>) =
      parts.addOldestPage(msgId, messages)

    private fun addLatestPage(parts: List<MessagesPart>, msgId: Long, messages: List<ChatMessage>) =
      parts.addLatestPage(msgId, messages)

    private fun addMessage(parts: List<MessagesPart>, message: ChatMessage) =
      parts.addMessage(message)

    private fun updateMessage(parts: List<MessagesPart>, message: ChatMessage) =
      parts.updateMessage(message)

    private fun updateMessageStatus(
      parts: List<MessagesPart>,
      msgId: Long,
      status: MessageStatusType,
      channelStatus: MessageStatus?
    ) = parts.updateMessageStatus(msgId, status, channelStatus)

    private fun updateSendingStatus(parts: List<MessagesPart>, fakeMsgId: Long, msgId: Long, error: Boolean) =
      parts.updateSendingStatus(fakeMsgId, msgId, error)

    private fun insertReply(parts: List<MessagesPart>, replyMsgId: Long, chat: IChatData) =
      parts.insertReply(replyMsgId, chat)

    private fun makeMessages(parts: List<MessagesPart>) = parts.makeMessages()
  }
}

// Pages are ordered newest first: the first message is the latest, the last one the oldest.
fun List<MessagesPart>.addInitialPage(messages: List<ChatMessage>): List<MessagesPart> {
    // first() and last() throw on an empty list, so at least one message is required.
    val latest = messages.first()
    val oldest = messages.last()
    val loaded = Loaded(
        messages = messages,
        oldestMsgTs = oldest.time.toLong(),
        oldestMsgId = oldest.id.toLong(),
        latestMsgTs = latest.time.toLong(),
        latestMsgId = latest.id.toLong(),
    )
    // The result is the page followed by one open gap starting at the page's oldest message, which
    // makeMessages turns into a loading row.
    return listOf(
        loaded,
        Gap(
            latestMsgTs = loaded.oldestMsgTs,
            latestMsgId = loaded.oldestMsgId,
            oldestMsgTs = 0L,
            oldestMsgId = 0L,
        )
    )
}

/**
 * Places an older page below the anchor msgId. A Sent part with that id is replaced by the page,
 * and a gap whose latest bound is msgId is filled from above. The inserted flag keeps the page
 * from being added twice when several parts match. Parts that don't match are copied unchanged; if
 * none match, the page is not added.
 */
fun List<MessagesPart>.addOldestPage(msgId: Long, messages: List<ChatMessage>): List<MessagesPart> {
    val latest = messages.first()
    val oldest = messages.last()
    val loaded = Loaded(
        messages = messages,
        oldestMsgTs = oldest.time.toLong(),
        oldestMsgId = oldest.id.toLong(),
        latestMsgTs = latest.time.toLong(),
        latestMsgId = latest.id.toLong(),
    )
    val result = mutableListOf<MessagesPart>()
    var inserted = false
    for (part in this) {
        if (part is Sent && part.message.id.toLong() == msgId) {
            result.add(loaded)
            inserted = true
        } else if (part is Gap && part.latestMsgId == msgId && part.oldestMsgId == 0L) {
            if (!inserted) {
                // The anchor already shows above the gap, so it is filtered out of the page; with
                // anchor 900 and page [900, 880, 860], the inserted page holds [880, 860].
                result.add(loaded.copy(messages = loaded.messages.filter { it.id.toLong() != msgId }))
                inserted = true
            }
            // Only a full page keeps the open gap, moved below the oldest loaded message.
            // A shorter page drops it.
            if (messages.size == Messages.PAGE_SIZE) {
                result.add(
                    part.copy(
                        latestMsgTs = oldest.time.toLong(),
                        latestMsgId = oldest.id.toLong()
                    )
                )
            }
        } else if (part is Gap && part.latestMsgId == msgId && part.oldestMsgId != 0L) {
            if (!inserted) {
                // Messages at or below the gap's lower bound already exist in the part after it,
                // so they are cut; with gap 900..700 and page [900, 850, 750, 700, 650], [850,
                // 750] remains.
                val newList = loaded.messages.filter {
                    it.id.toLong() != msgId && it.id.toLong() > part.oldestMsgId
                }
                // last() requires at least one message to survive the filter.
                val newListOldest = newList.last()
                result.add(loaded.copy(
                    messages = newList,
                    oldestMsgTs = newListOldest.time.toLong(),
                    oldestMsgId = newListOldest.id.toLong(),
                ))
                inserted = true
                // If the page stops above the gap's lower bound, the rest of the gap stays below
                // the page; with oldest 750 and bound 700, Gap(750..700) remains. Otherwise the
                // gap is fully filled and dropped.
                if (oldest.id.toLong() > part.oldestMsgId) {
                    result.add(
                        part.copy(
                            latestMsgTs = oldest.time.toLong(),
                            latestMsgId = oldest.id.toLong()
                        )
                    )
                }
            }
        } else {
            result.add(part)
        }
    }
    return result
}

/**
 * Fills a gap from its lower side: the page goes just after the gap whose oldestMsgId equals
 * msgId. If no gap matches, the page is not added.
 */
fun List<MessagesPart>.addLatestPage(
    msgId: Long,
    messages: List<ChatMessage>
): List<MessagesPart> {
    val latest = messages.first()
    val oldest = messages.last()
    val loaded = Loaded(
        messages = messages,
        oldestMsgTs = oldest.time.toLong(),
        oldestMsgId = oldest.id.toLong(),
        latestMsgTs = latest.time.toLong(),
        latestMsgId = latest.id.toLong(),
    )
    val result = mutableListOf<MessagesPart>()
    for (part in this) {
        if (part is Gap && part.oldestMsgId == msgId) {
            // While the page's newest id is below the gap's upper bound, the gap shrinks to end at
            // that message; gap 900..500 with page [600, 550, 510] becomes Gap(900..600) followed
            // by the page.
            if (latest.id.toLong() < part.latestMsgId) {
                result.add(
                    part.copy(
                        oldestMsgTs = latest.time.toLong(),
                        oldestMsgId = latest.id.toLong(),
                    )
                )
                result.add(loaded)
            } else {
                // The page reaches the gap's upper bound, so the gap is closed and only messages
                // below that bound are kept.
                val newList = messages.filter { it.id.toLong() < part.latestMsgId }
                // If no message is below the bound, the gap is removed and nothing takes its
                // place; page [950, 900] against bound 900 leaves nothing.
                if (newList.isNotEmpty()) {
                    val newListLatest = newList.first()
                    result.add(loaded.copy(
                        messages = newList,
                        latestMsgTs = newListLatest.time.toLong(),
                        latestMsgId = newListLatest.id.toLong(),
                    ))
                }
            }
        } else {
            result.add(part)
        }
    }
    return result
}

/**
 * With no other parts, this returns the page plus an open gap, the same shape addInitialPage
 * builds. Any non-empty list is returned as given, and the page is not used.
 */
fun mergeParts(
    page: Loaded,
    otherParts: List<MessagesPart>
): List<MessagesPart> {
    if (otherParts.isEmpty()) {
        return listOf(
            page,
            Gap(
                latestMsgTs = page.oldestMsgTs,
                latestMsgId = page.oldestMsgId,
                oldestMsgTs = 0L,
                oldestMsgId = 0L,
            )
        )
    } else {
        return otherParts
    }
}

/**
 * The new Sending part goes at index 0, the newest position. The list is copied, so the receiver
 * is not changed.
 */
fun List<MessagesPart>.addMessage(message: ChatMessage): List<MessagesPart> {
    return this.toMutableList().apply {
        add(0, Sending(message))
    }
}

/**
 * Matches on synchId, the local id of a message still being sent. On error the part becomes
 * NotSent with LOCAL_ERROR. On success the server id is written into the same message object and
 * the part becomes Sent with LOCAL_DELIVERED.
 */
fun List<MessagesPart>.updateSendingStatus(
    fakeMsgId: Long,
    msgId: Long,
    error: Boolean
): List<MessagesPart> {
    return this.map {
        if (it is Sending && it.message.synchId.toLong() == fakeMsgId) {
            if (error) {
                it.message.setStatus(MessageStatusType.LOCAL_ERROR)
                NotSent(message = it.message)
            } else {
                it.message.id = msgId.toInt()
                it.message.setStatus(MessageStatusType.LOCAL_DELIVERED)
                Sent(message = it.message)
            }
        } else {
            it
        }
    }
}

/**
 * Only Sent parts are searched, so messages inside Loaded pages keep their status. Per-channel
 * statuses are keyed by widgetId: a known widget's entry is replaced and a new widget's status is
 * appended.
 */
fun List<MessagesPart>.updateMessageStatus(
    msgId: Long,
    status: MessageStatusType,
    channelStatus: MessageStatus?
): List<MessagesPart> {
    return this.map { part ->
        if (part is Sent && part.message.id.toLong() == msgId) {
            part.message.setStatus(status)
            if (channelStatus != null) {
                if (part.message.messageStatusList == null) {
                    part.message.messageStatusList = java.util.ArrayList()
                }
                val existingStatus = part.message.messageStatusList.find {
                    it.widgetId == channelStatus.widgetId
                }
                if (existingStatus != null) {
                    // map builds a new list, so a replacement assigns a fresh list rather than
                    // editing the existing one.
                    part.message.messageStatusList = part.message.messageStatusList.map {
                        if (it.widgetId == channelStatus.widgetId) {
                            channelStatus
                        } else {
                            it
                        }
                    }
                } else {
                    part.message.messageStatusList.add(channelStatus)
                }
            }
            Sent(message = part.message)
        } else {
            part
        }
    }
}

/**
 * Replaces by id inside Loaded pages and Sent parts; Sending, NotSent and Gap parts are kept.
 * Every match is replaced, so an id present in two parts gets the new message in both.
 */
fun List<MessagesPart>.updateMessage(message: ChatMessage): List<MessagesPart> {
    return this.map { part ->
        when (part) {
            is Loaded -> {
                part.copy(
                    messages = part.messages.map {
                        if (message.id == it.id) {
                            message
                        } else {
                            it
                        }
                    }
                )
            }

            is Sent -> if (message.id == part.message.id) {
                part.copy(message = message)
            } else {
                part
            }

            else -> part
        }
    }
}

/**
 * Scans newest first for a loaded or sent message whose repliedMsgId equals replyMsgId and returns
 * its quoted model. A null repliedMsgId counts as no match, and null is returned when nothing
 * quotes the id.
 */
fun List<MessagesPart>.findReply(replyMsgId: Long): MessageModel? {
    for (part in this) {
        when (part) {
            is Loaded -> {
                for (message in part.messages) {
                    if (message.repliedMsgId?.let { replyMsgId == it } == true) {
                        return message.repliedMessage
                    }
                }
            }

            is Sent -> {
                if (part.message.repliedMsgId?.let { replyMsgId == it } == true) {
                    return part.message.repliedMessage
                }
            }

            else -> {}
        }
    }
    return null
}

/**
 * Splits each open gap around the quoted message: Gap(900..0) with reply 700 becomes
 * Gap(900..700), Sent(700) and Gap(700..0). Closed gaps and other parts are copied unchanged, and
 * the list is returned as is when findReply finds nothing.
 */
fun List<MessagesPart>.insertReply(replyMsgId: Long, chat: IChatData): List<MessagesPart> {
    val reply = findReply(replyMsgId)
    return if (reply != null) {
        val temp = mutableListOf<MessagesPart>()
        // This changes the shared model object, so the quoting message's repliedMessage sees the
        // new type too.
        reply.type = "message"
        for (part in this) {
            if (part !is Gap) {
                temp.add(part)
                continue
            }
            if (part.oldestMsgId == 0L) {
                temp.add(part.copy(
                    oldestMsgTs = reply.created_ts.toLong(),
                    oldestMsgId = replyMsgId,
                ))
                temp.add(Sent(ChatMessage(reply, chat)))
                temp.add(
                    Gap(
                        latestMsgTs = reply.created_ts.toLong(),
                        latestMsgId = replyMsgId,
                        oldestMsgTs = 0L,
                        oldestMsgId = 0L,
                    )
                )
            } else {
                temp.add(part)
            }
        }
        temp
    } else {
        this
    }
}

/**
 * Flattens the parts in order into rows: page and local messages as they are, plus one synthetic
 * row with id 0 for each gap.
 */
fun List<MessagesPart>.makeMessages(): List<ChatMessage> {
    val messages = ArrayList<ChatMessage>()
    for (part in this) {
        when (part) {
            is Loaded -> {
                for (message in part.messages) {
                    messages.add(message)
                }
            }

            is Sending -> {
                messages.add(part.message)
            }

            is Sent -> {
                messages.add(part.message)
            }

            is NotSent -> {
                messages.add(part.message)
            }

            is Gap -> {
                // An open gap gives a loading row timed at the gap's latest bound.
                if (part.oldestMsgId == 0L) {
                    val message = ChatMessage()
                    message.type = IMessage.MSG_LOADING
                    message.id = 0
                    message.time = part.latestMsgTs.toInt()
                    messages.add(message)
                } else {
                    // A closed gap gives a history-request row copied from the first row built so
                    // far, carrying the gap's latest id. first() requires at least one row to come
                    // before the gap.
                    val message = ChatMessage(messages.first())
                    message.type = IMessage.MSG_REQUEST_HISTORY
                    message.id = 0
                    message.historyMessageId = part.latestMsgId
                    message.time = part.latestMsgTs.toInt()
                    messages.add(message)
                }
            }
        }
    }
    return messages
}
