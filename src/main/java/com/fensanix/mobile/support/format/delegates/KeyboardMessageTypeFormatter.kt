/*
 * Builds the preview line for a keyboard message sent by a bot: the bot's name, a colon and a
 * fixed keyboard label, run through the message processor. Messages that carry media or come from
 * any other sender get a fixed fallback text.
 */
package com.fensanix.mobile.support.format.delegates

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.repository.BotRepository
import com.fensanix.mobile.support.message.MessageProcessor
import javax.inject.Inject

class KeyboardMessageTypeFormatter @Inject constructor(
    private val appContext: Context,
    private val botRepository: BotRepository,
    private val messageProcessor: MessageProcessor,
) : MessageTypeFormatter(appContext) {
    override fun format(message: Message, args: Bundle?): CharSequence {
        return when {
            message.media == null && message.from == "bot" -> {
                val fromId = message.fromId
                // The bot is read from the repository's current value, so a bot that is not loaded
                // falls back to the generic bot label.
                val bot = botRepository.getBot(fromId).value
                val senderName = bot?.name ?: string(R.string.Message_Sender_Bot)

                val sender = SpannableStringBuilder(senderName).append(": ")
                val keyboardInfo = string(R.string.Message_Bot_Keyboard)
                val info = SpannableStringBuilder(sender).append(keyboardInfo)
                // A null result from the processor becomes empty text.
                messageProcessor.process(info) ?: ""
            }

            else -> "Unsupported message format for keyboard"
        }
    }
}
