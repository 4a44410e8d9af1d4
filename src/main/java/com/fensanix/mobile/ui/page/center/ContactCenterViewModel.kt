package com.fensanix.mobile.ui.page.center

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.storage.SharedStorage
import javax.inject.Inject

class ContactCenterViewModel @Inject constructor(
    private val storage: SharedStorage,
    private val chatsRepository: ChatsRepository
) : ViewModel() {

    private val _state = MediatorLiveData<ContactCenterState>()
    val state: LiveData<ContactCenterState>
        get() = _state

    init {
        _state.value = ContactCenterState(storage.contactCenterPageId)

        _state.addSource(
            chatsRepository.getChatsList("inbox")
        ) {
            _state.value = _state.value?.copy(inboxChatsCount = it?.items?.size ?: 0)
        }

        _state.addSource(
            chatsRepository.myNewMessagesChatsCount()
        ) {
            _state.value = _state.value?.copy(myNewMessagesCount = it ?: 0)
        }

        _state.addSource(
            chatsRepository.getChatsList("my")
        ) {
            _state.value = _state.value?.copy(myChatsCount = it?.items?.size ?: 0)
        }
    }

    fun changePage(pageId: Int): Boolean {
        val activePageId = _state.value?.selectedPageId ?: return false
        if (activePageId == pageId) return false
        _state.value = _state.value?.copy(selectedPageId = pageId)
        storage.contactCenterPageId = pageId
        return true
    }
}
