/*
 * Builds the preview text for ordinary chat messages, checking three cases in order. A deleted
 * message shows an italic, coloured deleted label, prefixed with the sender for agent messages. A
 * message without media shows the sender name and text, run through the message processor for
 * agent and bot messages. A message with media shows a label, icon or file name chosen by media
 * type.
 */
package com.fensanix.mobile.support.format.delegates

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.repository.BotRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.support.extensions.addStartIcon
import com.fensanix.mobile.support.message.MessageProcessor
import javax.inject.Inject

class TextMessageTypeFormatter @Inject constructor(
    private val appContext: Context,
    private val authRepository: AuthRepository,
    private val agentRepository: AgentRepository,
    private val botRepository: BotRepository,
    private val messageProcessor: MessageProcessor,
) : MessageTypeFormatter(appContext) {

    companion object {
        const val ARG_IS_MARKDOWN = "isMarkdown"
    }

    override fun format(message: Message, args: Bundle?): CharSequence {
        val content: CharSequence = when {
            message.isDeleted -> {
                // Both spans are applied in place to the same SpannableString, so the label keeps
                // its colour and italic style when it is appended below.
                val deleteLabel = spannableString(R.string.Message_Deleted).apply {
                    foregroundSpan(color(R.color.msg_deleted))
                    styleSpan(Typeface.ITALIC)
                }

                when (message.from) {
                    "agent" -> if (message.fromId == authRepository.agentId) {
                        val sender = spannableStringBuilder(R.string.Message_Sender_You).append(": ")
                        sender.append(deleteLabel)
                    } else {
                        // When the agent's name cannot be found, only the deleted label is shown,
                        // with no prefix.
                        val senderName = agentRepository.getAgentNameSync(message.fromId)
                        senderName?.let { name ->
                            SpannableStringBuilder(name).append(": ").append(deleteLabel)
                        } ?: deleteLabel
                    }

                    else -> deleteLabel
                }
            }

            // A null result from any branch here, whether from the processor or from a null text,
            // becomes empty text.
            message.media == null -> when(message.from) {
                "agent" -> {
                    val senderName = if (message.fromId == authRepository.agentId) {
                        string(R.string.Message_Sender_You)
                    } else {
                        // A missing agent name is shown as the deleted-agent label rather than
                        // left empty.
                        agentRepository.getAgentNameSync(message.fromId)
                            ?: string(R.string.Agent_DisplayName_Deleted)
                    }

                    val sender = SpannableStringBuilder(senderName).append(": ")
                    val content = sender.append(message.text ?: "")

                    // A non-zero updatedBy marks the message as edited, so a space and the edited
                    // label follow the text, coloured like the deleted label.
                    if (message.updatedBy != 0L) {
                        content.append(" ")
                        val isUpdatedLabel = spannableString(R.string.Message_Edited).apply {
                            foregroundSpan(color(R.color.msg_deleted))
                        }
                        content.append(isUpdatedLabel)
                    }
                    messageProcessor.process(content)
                }

                "bot" -> {
                    val senderName = botRepository.getBot(message.fromId).value?.name
                        ?: string(R.string.Message_Sender_Bot)
                    val sender = SpannableStringBuilder(senderName).append(": ")
                    val content = sender.append(message.text ?: "")

                    messageProcessor.process(content)
                }

                else -> {
                    // Messages from any other sender get an offline-chat icon before their text
                    // only when their source channel type is offline; otherwise the raw text is
                    // used.
                    val offlineChatMessage = message.takeIf {
                        val offlineMessage = it.source?.channelType == "offline"
                        offlineMessage
                    }

                    if (offlineChatMessage != null) {
                        val offlineMessage = offlineChatMessage.text?.let {
                            it.addStartIcon(imageDrawable(com.fensanix.agentapp.app.R.drawable.ic_chat_offline))
                        }
                        offlineMessage ?: message.text
                    } else {
                        message.text
                    }
                }
            } ?: ""

            else -> {
                // Media is non-null here because the branch above took that case; the local copy
                // lets the checks below treat it as non-null.
                val media = message.media
                when {
                    media == null -> message.text ?: ""
                    // Error media shows the media's own text.
                    media.type == "error" -> {
                        media.text
                    }

                    media.type == "story" -> {
                        val title = appContext.getString(R.string.Message_Instagram_Story)
                        title.addStartIcon(imageDrawable(R.drawable.ic_list_instagram))
                    }

                    media.type == "voice" -> {
                        val title = appContext.getString(R.string.Message_Voice_Title)
                        title.addStartIcon(imageDrawable(R.drawable.jv_vic_voice_message_list))
                    }

                    // Audio shows a fixed prefix character before the file name.
                    media.type == "audio" -> {
                        "\uD83C\uDFB5 " + media.fileName
                    }

                    else -> if (message.text.isNullOrBlank()) {
                        // For any other media type with blank message text, the file name gets an
                        // attachment icon; when there is text, the text is shown instead.
                        media.fileName.addStartIcon(
                            imageDrawable(R.drawable.vic_attached_image)
                        )
                    } else {
                        message.text ?: ""
                    }
                }
            }
        }

        return content
    }
}
