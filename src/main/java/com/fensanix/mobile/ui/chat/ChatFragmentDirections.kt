/*
 * Builds the NavDirections that leave the chat screen for group info or agent info. Each one pairs
 * a navigation action id with a Bundle of its arguments. Callers get them only through the
 * companion factories, because the outer constructor is private.
 */
package com.fensanix.mobile.ui.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class ChatFragmentDirections private constructor() {
  companion object {
    fun actionChatToGroupInfo(chatId: Long): NavDirections = ActionChatToGroupInfo(chatId)

    /**
     * When chatId is left out it is 0, the same value AgentInfoFragmentArgs falls back to when the
     * key is absent.
     */
    fun actionChatToAgentInfo(agentId: Long, hasMenu: Boolean, chatId: Long = 0L):
        NavDirections = ActionChatToAgentInfo(agentId, hasMenu, chatId)
  }

  private data class ActionChatToGroupInfo(
    val chatId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_chat_to_groupInfo
  @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("chatId", this.chatId)
        return result
      }
  }

  private data class ActionChatToAgentInfo(
    val agentId: Long,
    val hasMenu: Boolean,
    val chatId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_chat_to_agentInfo
  @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("agentId", this.agentId)
        result.putBoolean("hasMenu", this.hasMenu)
        // chatId is always written, even at its default of 0, so the reader finds the key.
        result.putLong("chatId", this.chatId)
        return result
      }
  }
}
