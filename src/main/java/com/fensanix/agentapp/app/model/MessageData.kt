/*
 * Builds the outgoing request objects for the chat API. Each companion factory fills a ParamsData
 * with a content type, a delivery Target, a fresh random private id and, where needed, text, media
 * or an email Body, then wraps it in a MessageData whose method keeps its "chat_message" default.
 * File factories pass the caller's MessageModel.MessageMedia through createMedia, which picks a
 * Media subtype from its type string. The factories hold no state and need no call order.
 */
package com.fensanix.agentapp.app.model

import com.fensanix.agentapp.app.interfaces.model.server.MessageModel
import java.util.UUID

/**
 * Envelope for one request; no factory here overrides method, so only params differs between
 * message kinds.
 */
data class MessageData (val method: String = "chat_message",
                        val params: ParamsData) {
    /**
     * Computed getter with no backing field, so it always mirrors params.privateId and adds no
     * field of its own.
     */
    val privateId
        get() = params.privateId

    companion object Factory {
        /**
         * Plain chat message to the widget channel, and the only factory that sets repliedMsgId,
         * which stays null when the message is not a reply.
         */
        fun message(chatId: Long,
                    clientId: Long? = null,
                    text: String,
                    repliedMsgId: Long? = null): MessageData {
            // A new random UUID on every call, so two calls with identical arguments still get
            // distinct privateId values.
            val privateId = UUID.randomUUID().toString()
            val data = ParamsData(
                type = "message",
                chatId = chatId,
                clientId = clientId,
                text = text,
                privateId = privateId,
                target = Target.WidgetTarget(),
                repliedMsgId = repliedMsgId
            )

            return MessageData(params = data)
        }

        /**
         * Same as message but typed "comment" and with no reply link; the widget target is kept.
         */
        fun comment(chatId: Long,
                    clientId: Long? = null,
                    text: String): MessageData {
            val privateId = UUID.randomUUID().toString()
            val data = ParamsData(
                type = "comment",
                chatId = chatId,
                clientId = clientId,
                text = text,
                privateId = privateId,
                target = Target.WidgetTarget()
            )

            return MessageData(params = data)
        }

        /**
         * Email kinds are the only ones that carry a Body, built from the sender and recipient
         * strings, together with type "email" and an EmailTarget.
         */
        fun email(chatId: Long,
                  clientId: Long? = null,
                  text: String,
                  from: String,
                  to: String): MessageData {
            val privateId = UUID.randomUUID().toString()
            val data = ParamsData(
                type = "email",
                chatId = chatId,
                clientId = clientId,
                text = text,
                privateId = privateId,
                target = Target.EmailTarget(),
                body = Body.EmailBody(from, to)
            )

            return MessageData(params = data)
        }

        /**
         * Type stays "message"; only the SMSTarget with its widget id and phone sets this apart
         * from a widget or WhatsApp message.
         */
        fun sms(chatId: Long,
                clientId: Long? = null,
                text: String,
                widgetId: Long,
                phone: String): MessageData {
            val privateId = UUID.randomUUID().toString()
            val data = ParamsData(
                type = "message",
                chatId = chatId,
                clientId = clientId,
                text = text,
                privateId = privateId,
                target = Target.SMSTarget(widgetId = widgetId, phone = phone)
            )

            return MessageData(params = data)
        }

        /**
         * Matches sms except for the WhatsAppTarget.
         */
        fun whatsapp(chatId: Long,
                     clientId: Long? = null,
                     text: String,
                     widgetId: Long,
                     phone: String): MessageData {
            val privateId = UUID.randomUUID().toString()
            val data = ParamsData(
                type = "message",
                chatId = chatId,
                clientId = clientId,
                text = text,
                privateId = privateId,
                target = Target.WhatsAppTarget(widgetId = widgetId, phone = phone)
            )

            return MessageData(params = data)
        }

        /**
         * Attachment-only message: text is left null and the content travels in media, as
         * converted by createMedia.
         */
        fun file(chatId: Long,
                 clientId: Long? = null,
                 media: MessageModel.MessageMedia): MessageData {
            val privateId = UUID.randomUUID().toString()
            val data = ParamsData(
                type = "message",
                chatId = chatId,
                clientId = clientId,
                privateId = privateId,
                media = createMedia(media),
                target = Target.WidgetTarget()
            )

            return MessageData(params = data)
        }

        /**
         * Comment counterpart of file, typed "comment".
         */
        fun commentFile(chatId: Long,
                        clientId: Long? = null,
                        media: MessageModel.MessageMedia): MessageData {
            val privateId = UUID.randomUUID().toString()
            val data = ParamsData(
                type = "comment",
                chatId = chatId,
                clientId = clientId,
                privateId = privateId,
                media = createMedia(media),
                target = Target.WidgetTarget()
            )

            return MessageData(params = data)
        }

        /**
         * Email attachment with no text; from and to are still required because the Body is always
         * built.
         */
        fun emailFile(chatId: Long,
                      clientId: Long? = null,
                      from: String,
                      to: String,
                      media: MessageModel.MessageMedia): MessageData {
            val privateId = UUID.randomUUID().toString()
            val data = ParamsData(
                type = "email",
                chatId = chatId,
                clientId = clientId,
                privateId = privateId,
                target = Target.EmailTarget(),
                media = createMedia(media),
                body = Body.EmailBody(from, to)
            )

            return MessageData(params = data)
        }

        /**
         * WhatsApp attachment with null text, typed "message" like whatsapp and told apart only by
         * its target.
         */
        fun whatsAppFile(chatId: Long,
                         clientId: Long? = null,
                         widgetId: Long,
                         phone: String,
                         media: MessageModel.MessageMedia): MessageData {
            val privateId = UUID.randomUUID().toString()
            val data = ParamsData(
                type = "message",
                chatId = chatId,
                clientId = clientId,
                privateId = privateId,
                target = Target.WhatsAppTarget(widgetId = widgetId, phone = phone),
                media = createMedia(media)
            )

            return MessageData(params = data)
        }

        // Unknown media types are sent as documents
        private fun createMedia(media: MessageModel.MessageMedia): Media {
            // Fields common to every Media subtype are read once and handed to each branch below.
            val file = media.file
            val filename = media.filename
            val fileSize = media.file_size
            val mimeType = media.mime_type

            // Only photo carries width, height and thumb, with the dimensions widened by toLong,
            // and only voice carries duration, so a duration on audio or video is dropped. For
            // example, type "voice" yields Media.Voice with media.duration, while "gif" falls
            // through to Document.
            return when (media.type) {
                "photo" -> Media.Image(
                    file = file, filename = filename,
                    fileSize = fileSize, mimeType = mimeType,
                    width = media.width.toLong(), height = media.height.toLong(), thumb = media.thumb
                )
                "audio" -> Media.Audio(
                    file = file, filename = filename,
                    fileSize = fileSize, mimeType = mimeType)
                "voice" -> Media.Voice(
                    file = file, filename = filename,
                    fileSize = fileSize, mimeType = mimeType,
                    duration = media.duration
                )
                "video" -> Media.Video(
                    file = file, filename = filename,
                    fileSize = fileSize, mimeType = mimeType)
                else -> Media.Document(
                    file = file, filename = filename,
                    fileSize = fileSize, mimeType = mimeType
                )
            }
        }
    }
}
