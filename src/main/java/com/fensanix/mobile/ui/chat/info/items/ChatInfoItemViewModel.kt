/*
 * Base view model for chat info rows: assigning chatId pushes the value into _chatId, and chat
 * follows it by switching to the repository's stream for that chat.
 */
package com.fensanix.mobile.ui.chat.info.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate

open class ChatInfoItemViewModel(protected val chatsRepository: NewChatsRepository) {

    protected val _chatId = MutableLiveData<Long>()
    var chatId: Long by LiveDataDelegate(_chatId, 0L)

    /**
     * Ids of zero or below, the default included, switch to AbsentLiveData instead of querying the
     * repository.
     */
    protected val chat: LiveData<DbChat?> = _chatId.switchMap { chatId ->
        if(chatId > 0) chatsRepository.getChat(chatId) else AbsentLiveData.create()
    }

}
