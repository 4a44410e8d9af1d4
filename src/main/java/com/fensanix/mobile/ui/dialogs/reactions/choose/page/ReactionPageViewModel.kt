/*
 * Holds one page's state. pageInfo, set by the fragment, is mapped into EntryItem rows. chatId and
 * msgId, also set by the fragment, address the message whose reaction changeReaction updates for
 * the current agent.
 */
package com.fensanix.mobile.ui.dialogs.reactions.choose.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItem
import java.util.Collections
import javax.inject.Inject

class ReactionPageViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val reactionsRepository: ReactionsRepository
) : ViewModel() {

    var chatId = 0L
    var msgId = 0L

    val pageInfo = MutableLiveData<PageInfo?>()
    /**
     * A null pageInfo or a null emoji list yields an empty list rather than null.
     */
    val items: LiveData<List<EntryItem>> = pageInfo.map { info ->
        info?.emojis?.map {
            EntryItem(it)
        } ?: Collections.emptyList()
    }


    fun changeReaction(emojiCode: String) {
        reactionsRepository.changeReaction(chatId, msgId, emojiCode, authRepository.agentId)
    }
}
