/*
 * Describes the current agent's pending request in a chat. It finds the attendee whose agentId
 * equals JivoApplication.getAgentId(), and if that attendee was invited by a nonzero agent, it
 * builds an assist-invite or transfer line naming the inviter. That line appends the optional
 * comment in guillemets and gets a leading icon. Every other case returns an empty string.
 */
package com.fensanix.mobile.support.format

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.util.JivoImageUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.model.business.ChatModel
import com.fensanix.mobile.model.repository.RmoRepository
import com.fensanix.mobile.support.extensions.addStartIcon

class ChatStateFormatter(
    private val appContext: Context,
    private val rmoRepository: RmoRepository
) : Formatter<ChatModel> {

    override fun format(data: ChatModel?, args: Bundle?): CharSequence {
        val myId = JivoApplication.getAgentId().toLong()

        val myAttendeeState = data?.attendees?.find { it.agentId == myId }

        if (myAttendeeState != null) {
            with(myAttendeeState) {
                // Only rel "invited" with a nonzero inviter id produces text, and isAssistant
                // chooses between invite and transfer wording and icon.
                return if (rel == "invited" && by != 0L) {
                    if (isAssistant) {
                        formatAsInvited(by, comment)
                    } else {
                        formatAsTransfer(by, comment)
                    }
                } else {
                    ""
                }
            }
        } else {
            return ""
        }
    }

    private fun formatAsInvited(agentId: Long, comment: String?): CharSequence {
        // This reads the current value of getAgent's result without waiting, so a null value
        // yields an empty inviter name.
        val inviterName = rmoRepository.getAgent(agentId).value?.displayName.orEmpty()
        val text = appContext.getString(R.string.Chat_System_Assist_AgentToYouRequest, inviterName)
                .run {
                    // For base text T and comment "help", the result is T «help»; a null comment
                    // leaves T unchanged, while an empty one still adds «».
                    comment?.let { "$this «$comment»" } ?: this
                }

        return text.addStartIcon(getInviteDrawable())
    }

    /**
     * Same steps as formatAsInvited, with the transfer string and icon.
     */
    private fun formatAsTransfer(agentId: Long, comment: String?): CharSequence {
        val inviterName = rmoRepository.getAgent(agentId).value?.displayName.orEmpty()
        val text = appContext.getString(R.string.Chat_System_Transfer_AgentToYouRequest, inviterName)
                .run {
                    comment?.let { "$this «$comment»" } ?: this
                }

        return text.addStartIcon(getTransferDrawable())
    }

    private fun getInviteDrawable(): Drawable {
        // The icons come from the agentapp module's resources, not this module's R.
        return JivoImageUtils.getDrawable(appContext, com.fensanix.agentapp.app.R.drawable.icon_invite)
    }

    private fun getTransferDrawable(): Drawable {
        return JivoImageUtils.getDrawable(appContext, com.fensanix.agentapp.app.R.drawable.icon_transfer)
    }
}
