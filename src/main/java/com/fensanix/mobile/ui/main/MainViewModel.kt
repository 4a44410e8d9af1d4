/*
 * Keeps the main screen state in one MediatorLiveData. The selected page is read from storage and
 * saved back to it. Four repository streams each update one badge flag by copying the current
 * state. Page changes go through changePage, which ignores repeats. refreshFiredTasks only asks
 * the tasks repository to recount, and the result arrives through that repository's state source.
 */
package com.fensanix.mobile.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.tasks.TasksRepository
import com.fensanix.mobile.model.storage.SharedStorage
import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val storage: SharedStorage,
    private val chatsRepository: ChatsRepository,
    private val newChatsRepository: NewChatsRepository,
    private val tasksRepository: TasksRepository
) : ViewModel() {

    /**
     * Состояние
     */
    private val _state: MediatorLiveData<MainState> = MediatorLiveData<MainState>()

    /**
     * The initial value is set before the sources are added, so every copy in their callbacks has
     * a non-null state to work on.
     */
    init {
        // Исходное состояние
        _state.value = MainState(selectedPageId = storage.mainPageId)

        // Добавляем источники информации для того, чтобы их состояние отображалось
        // как вкладка, на которой оно происходит
        _state.addSource(chatsRepository.getChatsList("inbox")) { list ->
            _state.value = _state.value?.copy(hasInboxChats = !list?.items.isNullOrEmpty())
        }
        // A null count is treated as zero, so only a positive count shows the badge.
        _state.addSource(chatsRepository.myNewMessagesChatsCount()) { count ->
            _state.value = _state.value?.copy(hasMyNewMessages = (count ?: 0) > 0)
        }
        _state.addSource(newChatsRepository.hasNewMessagesFromTeam()) {
            _state.value = _state.value?.copy(hasNewMessagesFromTeam = it == true)
        }
        _state.addSource(tasksRepository.state) {
            _state.value = _state.value?.copy(hasFiredTasks = it.firedCount > 0)
        }
    }

    /**
     * Состояние, доступное через LiveData
     */
    val state: LiveData<MainState> get() = _state.distinctUntilChanged()

    /**
     * Изменение главная вкладка
     */
    fun changePage(pageId: Int): Boolean {
        val state = _state.value
        // Returns false for a null state or for the page already selected, leaving storage
        // untouched; otherwise the new page is both published and stored, so the next view model
        // starts on it.
        if (state != null && state.selectedPageId != pageId) {
            _state.value = state.copy(selectedPageId = pageId)
            storage.mainPageId = pageId
            return true
        }
        return false
    }

    /**
     * Обновление счетчика активных задач
     */
    fun refreshFiredTasks() {
        tasksRepository.refreshFiredCount()
    }
}
