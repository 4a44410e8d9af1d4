/*
 * Loads a message's reactions from ReactionsRepository once msgId is set and maps them to list
 * items. switchMap queries again whenever the id changes, and the mapping runs only while
 * reactions is observed.
 */
package com.fensanix.mobile.ui.chat.reactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.business.MessageReactions
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsInfo
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsListItem
import javax.inject.Inject

class ReactionsListViewModel @Inject constructor (
    private val authRepository: AuthRepository,
    private val reactionsRepository: ReactionsRepository
) : ViewModel() {
    private val _msgId = MutableLiveData<Long>()
    var msgId by LiveDataDelegate(_msgId, 0L)
    private val messageReactions: LiveData<MessageReactions?> = _msgId.switchMap {
        // Null or non-positive ids, such as the 0 default, get AbsentLiveData instead of a lookup.
        if (it?.takeIf { id -> id > 0 } == null) {
            AbsentLiveData.create()
        } else {
            reactionsRepository.getReactions(it) ?: AbsentLiveData.create()
        }
    }

    val reactions: LiveData<List<ReactionsListItem>> = messageReactions.map {
        // The current agent id from AuthRepository is passed in, and each returned reaction
        // becomes one item; a null MessageReactions gives an empty list.
        it?.getReactions(authRepository.agentId)?.map { reaction ->
            ReactionsListItem(
                ReactionsInfo(
                    reaction.icon,
                    reaction.agents
                )
            )
        } ?: listOf()
    }
}
