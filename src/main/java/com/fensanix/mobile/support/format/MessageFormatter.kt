/*
 * Turns a chat Message into the display text for its type, sometimes with a leading icon. format
 * switches on the message type string. Reminder, keyboard, message and comment messages go to the
 * injected delegates stored under those keys. Call, join, left, email, group and order messages
 * are built here from string resources. Agent names come from rmoRepository and the current agent
 * id from authRepository. The class holds no mutable state of its own, so each call reads whatever
 * values those repositories hold at that moment.
 */
package com.fensanix.mobile.support.format

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.fensanix.agentapp.app.util.JivoImageUtils
import com.fensanix.agentapp.app.util.JivoStringUtils
import com.fensanix.agentapp.app.util.dates
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.message.CallBody
import com.fensanix.mobile.model.pojo.message.EmailBody
import com.fensanix.mobile.model.pojo.message.GroupBody
import com.fensanix.mobile.model.pojo.message.JoinBody
import com.fensanix.mobile.model.pojo.message.LeftBody
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.pojo.message.OrderBody
import com.fensanix.mobile.model.repository.RmoRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.support.extensions.addStartIcon
import com.fensanix.mobile.support.format.delegates.MessageTypeFormatter
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * delegates is keyed by message type string. Only "reminder", "keyboard" and "message" are looked
 * up, and "comment" reuses the "message" entry.
 */
class MessageFormatter(
    private val appContext: Context,
    private val rmoRepository: RmoRepository,
    private val authRepository: AuthRepository,
    private val delegates: Map<String, MessageTypeFormatter>
) : Formatter<Message> {
    /**
     * args is handed only to the delegates. The locally built types ignore it.
     */
    override fun format(data: Message?, args: Bundle?): CharSequence {
        val type = data?.type
        if (data == null || type == null) return "Unsupported message format"
        // A known delegated type with no map entry gives an empty string, not the unsupported
        // text.
        return when (type) {
            "reminder" -> delegates["reminder"]?.format(data, args) ?: ""
            "call" -> return formatAsCallMessage(data)
            "join" -> return formatAsJoinMessage(data)
            "left" -> return formatAsLeftMessage(data)
            "email" -> return formatAsEmailMessage(data)
            "group" -> return formatAsGroupMessage(data)
            "order" -> return formatAsOrderMessage(data)
            "keyboard" -> delegates["keyboard"]?.format(data, args) ?: ""
            "comment",
            "message" ->
                delegates["message"]?.format(data, args) ?: ""
            else -> "Unsupported message format"
        }
    }

    /**
     * An EmailBody supplies its own text. Any other body falls back to the message text, or to an
     * empty string.
     */
    private fun formatAsEmailMessage(message: Message): CharSequence {
        val body = message.body
        return if (body is EmailBody) body.text!!
        else message.text ?: ""
    }

    private fun formatAsCallMessage(message: Message): CharSequence {
        // A missing body or call yields an empty string, so no icon is drawn.
        val call = (message.body as CallBody?)?.call ?: return ""
        // These three statuses count as failed. Failure affects both the wording and the icon tint
        // below.
        val failed = (call.status == "missed") || (call.status == "error") || (call.status == "all_busy")

        // For a failed call, only a busy reason picks a type-specific "missed" string. Example:
        // status "missed", reason "is_busy", type "incoming" gives Message_Call_Status_Missed. The
        // same call with any other reason gives Message_Call_Status_Failed.
        val description = if (failed) {
            // Если наш статус указывает на K ошибке - ставим либо пропущенный, либо ошибка
            if (call.reason == "all_busy" || call.reason == "is_busy") {
                if (call.type == "callback") appContext.getString(R.string.Message_Call_Callback_Missed)
                else if (call.type == "incoming") appContext.getString(R.string.Message_Call_Status_Missed)
                else appContext.getString(R.string.Message_Call_Status_Failed)
            } else {
                appContext.getString(R.string.Message_Call_Status_Failed)
            }
        } else {
            if (call.type == "callback") appContext.getString(R.string.Message_Call_Type_Callback)
            else if (call.type == "incoming") appContext.getString(R.string.Message_Call_Type_Incoming)
            else appContext.getString(R.string.Message_Call_Type_Outgoing)
        }
        // Only "incoming" calls get the inbound icon. Callback and every other type use the
        // outbound one.
        var drawable = if (call.type == "incoming") {
            getCallInDrawable()
        } else {
            getCallOutDrawable()
        }

        if (failed) {
            // mutate is called before tinting so the error colour does not spread to other
            // drawables that share this one's state.
            drawable = drawable.mutate()
            DrawableCompat.setTint(drawable, ContextCompat.getColor(appContext, R.color.text_error))
            // SRC_IN keeps the icon's shape (alpha) and replaces its colours with the error tint.
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
        }

        // The result has the description on the first line and the formatted phone number on the
        // second. The whole text is passed to addStartIcon along with the chosen drawable.
        return "$description\n${JivoStringUtils.formatPhoneNumber(call.phone)}".addStartIcon(drawable)
    }

    private fun formatAsJoinMessage(message: Message): CharSequence {
        Timber.d("TESTG ->> formatAsJoinMessage")
        // Only agent-sent join messages are supported. Any other sender gets a fixed fallback
        // string.
        if (message.from != "agent") {
            Timber.w("Unsupported join message format")
            return "Unsupported join message format"
        }
        val from = message.fromId
        // A missing byAgent becomes 0, which is treated the same as "nobody brought this agent
        // in".
        val by = (message.body as JoinBody).byAgent ?: 0L
        val isGroup = message.isGroup
        // Example: fromId 5, byAgent 7 and current agent 5 gives AcceptedToYouFrom with agent 7's
        // name. byAgent 0, or byAgent equal to fromId, falls to the self-join branch. Names of
        // agents not found in rmoRepository become empty strings.
        val descriptionResource: String = if (by != 0L && by != from) {
            // This branch covers the current agent being brought into the chat by someone else.
            if (from == authRepository.agentId) {
                val senderAgent = rmoRepository.getAgent(by).value
                val senderName = senderAgent?.displayName ?: ""

                appContext.getString(R.string.Chat_System_Assist_AcceptedToYouFrom, senderName)
            } else if (by == authRepository.agentId) {
                val invitedAgent = rmoRepository.getAgent(from).value
                val senderAgent = rmoRepository.getAgent(by).value
                val resource = if (isGroup) R.string.Chat_System_Group_JoinInvite else R.string.Chat_System_Assist_AgentToAgent
                appContext.getString(resource, invitedAgent?.displayName ?: "", senderAgent?.displayName ?: "")
            } else {
                val invitedAgent = rmoRepository.getAgent(from).value
                val senderAgent = rmoRepository.getAgent(by).value
                val resource = if (isGroup) R.string.Chat_System_Group_JoinInvite else R.string.Chat_System_Assist_AgentToAgent
                appContext.getString(resource, invitedAgent?.displayName ?: "", senderAgent?.displayName ?: "")
            }
        } else {
            // The agent joined on their own. Group chats and other chats use different resources.
            val agent = rmoRepository.getAgent(from).value
            // Агент присоединился к кастому
            val resource = if (isGroup) R.string.Chat_System_Group_JoinSelf else R.string.Chat_System_JoinedGroup
            appContext.getString(resource, agent?.displayName ?: "")
        }
        // createdTs is in seconds and Date takes milliseconds. For example, createdTs 1000 becomes
        // Date(1000000).
        val time: String = getFormattedTime(Date(message.createdTs * 1000))
        // Blank or null text adds nothing. "hi" becomes " «hi»", which is appended after the time.
        val text = message.text?.run {
            if (isBlank()) null else this
        }?.run {
            " «$this»"
        } ?: ""
        return "$descriptionResource $time${text.ifBlank { "" }}"
    }

    private fun formatAsLeftMessage(message: Message): CharSequence {
        if (message.from != "agent") {
            Timber.w("Unsupported left message format")
            return "Unsupported left message format"
        }
        // A left message from the current agent uses MeLeft, with no repository lookup.
        if (message.fromId == authRepository.agentId) {
            return appContext.getString(R.string.Chat_System_Assist_MeLeft)
        }
        // An agent not found in rmoRepository falls through to the elvis branch. That branch shows
        // AgentLeft with the deleted-agent display name.
        val agent = rmoRepository.getAgent(message.fromId).value
        agent?.run {
            if (!message.isGroup) {
                return appContext.getString(R.string.Chat_System_Assist_AgentLeft, agent.displayName)
            }
            // In groups, byAgent marks who removed the agent.
            val byId = (message.body as LeftBody).byAgent
            // A null byAgent id or an unknown remover both give null here. Either case leads to
            // the LeaveSelf text.
            val byAgent = byId?.run { rmoRepository.getAgent(this).value }
            byAgent?.run {
                // The remover's name comes first, then the name of the agent who left.
                return appContext.getString(R.string.Chat_System_Group_LeaveKicked, byAgent.displayName, agent.displayName)
            }
            return appContext.getString(R.string.Chat_System_Group_LeaveSelf, agent.displayName)
        } ?: return appContext.getString(R.string.Chat_System_Assist_AgentLeft, appContext.getString(R.string.Agent_DisplayName_Deleted))
    }

    /**
     * A null body gives an empty string. A GroupBody gives its description, or an empty string.
     * Any other body is logged and gets the fallback text.
     */
    private fun formatAsGroupMessage(message: Message): CharSequence {
        message.body?.run {
            if (this is GroupBody) {
                return description ?: ""
            } else Timber.w("Unsupported group message format")
        } ?: return ""
        return "Unsupported group message format"
    }

    /**
     * Any OrderBody yields the same fixed text, whatever the body contains. A null body gives an
     * empty string.
     */
    private fun formatAsOrderMessage(message: Message): CharSequence {
        message.body?.run {
            if (this is OrderBody) {
                return "Заказ с сайта"
            } else Timber.w("Unsupported group message format")
        } ?: return ""
        return "Unsupported group message format"
    }

    private fun getEmailDrawable(): Drawable = JivoImageUtils.getDrawable(appContext, com.fensanix.agentapp.app.R.drawable.email)

    private fun getImageDrawable(): Drawable = JivoImageUtils.getDrawable(appContext, R.drawable.vic_attached_image)

    private fun getCallInDrawable(): Drawable = JivoImageUtils.getDrawable(appContext, com.fensanix.agentapp.app.R.drawable.call_in)

    private fun getCallOutDrawable(): Drawable = JivoImageUtils.getDrawable(appContext, com.fensanix.agentapp.app.R.drawable.call_out)

    private fun getOfflineDrawable(): Drawable = JivoImageUtils.getDrawable(appContext, com.fensanix.agentapp.app.R.drawable.ic_chat_offline)

    /**
     * Uses a 24-hour clock in the device's default locale. For example, 14:05.
     */
    private fun getFormattedTime(date: Date): String = dates.getText(date, "HH:mm", Locale.getDefault())
}
