/*
 * Builds the navigation actions that leave the group info screen: invite, agent info and the
 * notifications dialog. Each companion factory returns a private NavDirections data class that
 * pairs a fixed action id with a Bundle of its arguments, so callers see only the NavDirections
 * interface. The constructor is private, so the class is used only through its companion.
 */
package com.fensanix.mobile.ui.chat.info

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class ChatInfoFragmentDirections private constructor() {
  private data class ActionGroupInfoToInvite(
    val chatId: Long = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_groupInfo_to_invite

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("chatId", this.chatId)
        return result
      }
  }

  private data class ActionGroupInfoToAgentInfo(
    val agentId: Long,
    val hasMenu: Boolean,
    val chatId: Long = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_groupInfo_to_agentInfo

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("agentId", this.agentId)
        result.putBoolean("hasMenu", this.hasMenu)
        result.putLong("chatId", this.chatId)
        return result
      }
  }

  private data class ActionGroupInfoToNotificationsDialog(
    val groupId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_groupInfo_to_notificationsDialog

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("groupId", this.groupId)
        return result
      }
  }

  companion object {
    /**
     * chatId defaults to 0 when omitted, and that 0 is still written into the bundle.
     */
    fun actionGroupInfoToInvite(chatId: Long = 0): NavDirections =
        ActionGroupInfoToInvite(chatId)

    fun actionGroupInfoToAgentInfo(
      agentId: Long,
      hasMenu: Boolean,
      chatId: Long = 0
    ): NavDirections = ActionGroupInfoToAgentInfo(agentId, hasMenu, chatId)

    /**
     * This action passes its id under the key "groupId", and that id has no default.
     */
    fun actionGroupInfoToNotificationsDialog(groupId: Long): NavDirections =
        ActionGroupInfoToNotificationsDialog(groupId)
  }
}
