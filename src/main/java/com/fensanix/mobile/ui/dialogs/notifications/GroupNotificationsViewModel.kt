/*
 * Loads and changes the notification setting of one chat. Assigning chatId pushes the id into
 * _chatId. switchMap then turns that id into a repository query keyed by the id and the current
 * agent id. The status that comes back is mapped to three checkable options. changeStatus saves
 * the chosen status through the repository and announces an analytics event tagged with tag.
 */
package com.fensanix.mobile.ui.dialogs.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.model.pojo.chat.ChatNotificationStatus
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.mobile.ui.dialogs.items.DialogItem
import com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItem
import javax.inject.Inject

class GroupNotificationsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val chatsRepository: NewChatsRepository
): ViewModel() {

  private val _chatId: MutableLiveData<Long> = MutableLiveData(0L)
  /**
   * chatId is backed by _chatId through this delegate, so each assignment reloads the status
   * below.
   */
  private val chatIdDelegate = LiveDataDelegate(_chatId, 0L)
  var chatId by chatIdDelegate

  var tag: String = "list"

  /**
   * On each new id, switchMap drops the previous query's source. The initial 0 is queried as well
   * until the fragment sets the real id.
   */
  private val notificationsStatus: LiveData<ChatNotificationStatus?> = _chatId.switchMap {
    chatsRepository.getChatNotificationsStatus(it, authRepository.agentId)
  }

  /**
   * Statuses 1, 0 and 2 each check exactly one option; for example, status 0 checks option 1. Any
   * other status leaves every option unchecked, and a null status gives an empty list.
   */
  private val _options: LiveData<List<DialogItem>> = notificationsStatus.map {
    it?.let { status ->
      listOf(
        CheckableItem.create(0, status.status == 1),
        CheckableItem.create(1, status.status == 0),
        CheckableItem.create(2, status.status == 2)
      )
    }.orEmpty()
  }

  val options: LiveData<List<DialogItem>>
    get() = _options

  fun changeStatus(optionId: Int, checked: Boolean) {
    // Unchecking does nothing, so only a newly selected option is saved.
    if (!checked) {
      return
    }
    // Option ids map to stored statuses: on -> 1, off -> 0, mentions -> 2
    val newStatus = when (optionId) {
      0 -> 1
      1 -> 0
      2 -> 2
      else -> 1
    }
    val strStatus = when (optionId) {
      0 -> "on"
      1 -> "off"
      else -> "mentions"
    }
    // The tag is the source passed to the dialog, or list when none was given.
    Herald.announce(Announcement.CHANGE_NOTIFICATION.tag(tag).strValue1(strStatus))
    chatsRepository.setChatNotifications(chatId, newStatus)
  }
}
