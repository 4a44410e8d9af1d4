/*
 * Drives the chat info screen from one chat id. Setting chatId feeds _chatId, and each exposed
 * LiveData is derived from it by switchMap or map, so they all refresh when the id changes.
 * Attendee ids become the section list, the chat record decides the menu options, and leave acts
 * on the current id.
 */
package com.fensanix.mobile.ui.chat.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.support.extensions.switchMapWithNull
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItem
import com.fensanix.mobile.ui.chat.info.items.agent.AgentInfoItem
import com.fensanix.mobile.ui.chat.info.items.menu.option.MenuOptionItem
import javax.inject.Inject

class ChatInfoViewModel @Inject constructor(
  private val chatsRepository: NewChatsRepository
) : ViewModel() {
  private val _chatId = MutableLiveData<Long>()
  var chatId by LiveDataDelegate(_chatId, 0L)

  /**
   * ChatIdCondition gates this lookup, so null or non-positive ids never reach getChat.
   */
  private val chat: LiveData<DbChat?> = _chatId.switchMapWithNull {
    condition(ChatIdCondition)
    ifTrue { chatId: Long ->
      chatsRepository.getChat(chatId)
    }
  }

  val count: LiveData<Int?> = _chatId.switchMap { chatId: Long
    ->

      if (chatId > 0L) {
        chatsRepository.getChatAttendeesCount(chatId)
      } else {
        // A non-positive id gives a count of 0 without querying the repository.
        MutableLiveData(0)
      }
      }

  val agents: LiveData<List<Long>?> = _chatId.switchMap { chatId: Long
    ->

      if (chatId > 0) {
        chatsRepository.getChatAttendeeIds(chatId)
      } else {
        AbsentLiveData.create()
      }
      }

  /**
   * Four fixed rows come first, then one agent row per attendee id; for example, three ids give
   * seven items, and a null list gives only the four.
   */
  val sections: LiveData<List<ChatInfoItem>> = agents.map { it: List<Long>?
    ->

      mutableListOf<ChatInfoItem>().apply {
        add(ChatInfoItem(ChatInfoItem.VT_HEADER, chatId))
        add(ChatInfoItem(ChatInfoItem.VT_DESCRIPTION, chatId))
        add(ChatInfoItem(ChatInfoItem.VT_MUTE, chatId))
        add(ChatInfoItem(ChatInfoItem.VT_MENU, chatId))

        it?.forEach { id ->
          add(
          AgentInfoItem(
        chatId = chatId,
      agentId = id
      ))
        }
      }
      }

  /**
   * Emits a new empty list on every id change.
   */
  val menu: LiveData<List<ChatInfoItem>> = _chatId.map {
    mutableListOf<ChatInfoItem>()
  }

  // Menu option ids offered only for group chats
  val menuOptions: LiveData<List<Int>> = chat.map {
    if (it?.isGroup == true) {
      listOf(
          MenuOptionItem.MENU_OPTION_GROUP_INVITE,
          MenuOptionItem.MENU_OPTION_GROUP_LEAVE
      )
    } else {
      listOf()
    }
  }

  /**
   * The analytics announcement is sent before the repository call, which uses whatever chatId
   * holds at that moment.
   */
  fun leave() {
    Herald.announce(Announcement.LEAVE_FROM_GROUP)
    chatsRepository.leaveFromChat(chatId)
  }
}
