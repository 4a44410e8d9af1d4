/*
 * Turns a reminder event message into a sentence saying who did what to which reminder, for whom
 * and when. The event status and whether the current agent sent it choose a string resource. The
 * chosen resource decides which of sender name, quoted reminder text, assignee label, day and time
 * are passed in.
 */
package com.fensanix.mobile.support.format.delegates

import android.content.Context
import android.os.Bundle
import com.fensanix.agentapp.app.util.JivoDateUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.client.Reminder
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.pojo.message.ReminderBody
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import java.util.Date
import javax.inject.Inject

class ReminderTypeFormatter @Inject constructor(
    appContext: Context,
    private val authRepository: AuthRepository,
    private val agentRepository: AgentRepository,
) : MessageTypeFormatter(appContext) {
    override fun format(message: Message, args: Bundle?): CharSequence {
        // A message with no body gives empty text.
        val body = message.body as ReminderBody? ?: return ""
        val isYouSender = message.fromId == authRepository.agentId

        val senderName = agentRepository.getAgentNameSync(message.fromId).orEmpty()
        // Null or blank reminder text becomes empty; otherwise it is wrapped in double quotes, so
        // Call back becomes "Call back".
        val reminderQuote = body.reminder.text
            ?.takeIf { it.isNotBlank() }
            ?.let { "\"$it\"" }
            .orEmpty()

        val show = agentRepository.getAgentNameSync(body.reminder.agentId)
        val agentName = string(R.string.Reminder_For, show.orEmpty())
        val reminder = body.reminder
        val date = getDate(reminder)
        val day = JivoDateUtils.formatShortDate(date)
        val time = JivoDateUtils.TIME_FORMAT.format(date)

        // The argument order must match each resource's placeholders: the fired text takes no
        // names, and the texts for the agent's own actions leave out the sender name.
        val reminderContent = getTextResId(body.status, isYouSender).let { resId ->
            when {
                resId == R.string.Reminder_Fired -> string(resId, reminderQuote, day, time)
                isYouSender -> string(resId, reminderQuote, agentName, day, time)
                else -> string(resId, senderName, reminderQuote, agentName, day, time)
            }
        }

        return reminderContent
    }

    /**
     * Any status not listed here falls back to the fired text.
     */
    private fun getTextResId(status: String, self: Boolean): Int {
        return when (status) {
            "created" -> if (self) R.string.Reminder_Created_You else R.string.Reminder_Created
            "completed" -> if (self) R.string.Reminder_Completed_You else R.string.Reminder_Completed
            "updated", "changed" -> if (self) R.string.Reminder_Changed_You else R.string.Reminder_Changed
            "deleted" -> if (self) R.string.Reminder_Deleted_You else R.string.Reminder_Deleted

            else -> R.string.Reminder_Fired
        }
    }

    /**
     * notifyTs is multiplied by 1000, treating it as seconds for a millisecond Date, so 90 becomes
     * 90000.
     */
    private fun getDate(reminder: Reminder): Date {
        return Date(reminder.notifyTs * 1000)
    }
}
