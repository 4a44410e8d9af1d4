/*
 * Backs the chat list page by exposing the chat IDs for the selected chats type and an EmptyState
 * built from launch age, profile role, billing feature state and whether that list is empty.
 * Setting chatsType rewires the empty-state source to the repository list for that type. It should
 * therefore be set before getChats, reloadChats or loadNextPage, which all read it. For the "my"
 * type, the list is sorted again whenever the set of resolved chat IDs changes.
 */
package com.fensanix.mobile.ui.page.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.pagination.PaginationItems
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.RmoRepository
import com.fensanix.mobile.model.repository.chats.ChatsResolvedRepository
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.support.features.FeatureState
import com.fensanix.mobile.support.features.NewBillingFeature
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PageViewModel @Inject constructor(
    private val chatsRepository: ChatsRepository,
    private val storage: SharedStorage,
    private val profileRepository: ProfileRepository,
    private val newBillingFeature: NewBillingFeature,
    private val rmoRepository: RmoRepository,
    private val chatsResolvedRepository: ChatsResolvedRepository
) : ViewModel() {

    /**
     * Holds the latest chat page and the latest resolved IDs, so either source can replace its
     * half while the other half is kept.
     */
    data class CombinedItems(
        val items: PaginationItems<Long> = PaginationItems.empty(),
        val resolvedChats: List<Long> = emptyList()
    ) {
        // Resolved chats are moved to the end of the list
        fun sortedItems(): PaginationItems<Long> {
            return if (resolvedChats.isEmpty()) {
                items
            } else {
                items.copy().apply {
                    // The comparator scores resolved IDs as 1 and all others as 0, and sortWith is
                    // stable, so order inside each group is kept: items [5, 7, 9] with resolved
                    // [7] become [5, 9, 7].
                    items.sortWith { id1, id2 ->
                        (if (resolvedChats.contains(id1)) 1 else 0) - (if (resolvedChats.contains(id2)) 1 else 0)
                    }
                }
            }
        }
    }

    /**
     * Evaluated once, when the view model is created. It is true while fewer than two days have
     * passed since storage.firstLaunchTime and does not change later on its own.
     */
    private val _isStartPeriod = MutableLiveData(
        System.currentTimeMillis() - storage.firstLaunchTime < FAKE_CHAT_AVAILABLE_PERIOD
    )

    /**
     * Starts from a non-null EmptyState so each source can copy the current value and change only
     * its own fields. A null profile counts as neither operator nor admin.
     */
    private val _emptyState = MediatorLiveData(EmptyState()).apply {
        addSource(_isStartPeriod) {
            value = value?.copy(isStartPeriod = it)
        }
        addSource(profileRepository.profile) {
            value = value?.copy(
                isOperator = it?.isOperator ?: false,
                isAdmin = it?.isAdmin ?: false
            )
        }
        addSource(newBillingFeature.state) {
            value = value?.copy(
                isNewBillingFeatureEnabled = it is FeatureState.Available
            )
        }
    }
    val emptyState: LiveData<EmptyState> = _emptyState

    var chatsType: String = ""
        set(value) {
            // Skipped on the first assignment, when there is no earlier type to detach.
            if (field.isNotEmpty()) _emptyState.removeSource(chatsRepository.getChatsList(field))
            field = value
            // Removing before adding stops a repeat assignment of the same type from adding the
            // same source twice, which MediatorLiveData rejects when the observer differs. A null
            // or empty item list marks the page as empty.
            _emptyState.removeSource(chatsRepository.getChatsList(chatsType))
            _emptyState.addSource(chatsRepository.getChatsList(chatsType)) {
                _emptyState.value = _emptyState.value?.copy(isEmpty = it?.items.isNullOrEmpty())
            }
        }
    var needScrollToFirst = false
    val sites: MutableLiveData<List<Site>> get() = rmoRepository.sites

    val codeHost: String get() = storage.codeHost

    fun getChats(): LiveData<PaginationItems<Long>> {
        return if (chatsType != "my") {
            // The !! throws if the repository returns no list for this type.
            chatsRepository.getChatsList(chatsType)!!
        } else {
            // A new mediator is built on every call, so callers should observe the returned
            // LiveData rather than call this again for each update. Null emissions from either
            // source are ignored.
            MediatorLiveData(CombinedItems()).apply {
                addSource(chatsRepository.getChatsList(chatsType)) { items: PaginationItems<Long>? ->
                    items?.let { newItems ->
                        value = (value?.copy(items = newItems) ?: CombinedItems(items = newItems))
                    }
                }
                addSource(chatsResolvedRepository.resolvedChatsLiveData()) { resolvedChats: List<Long>? ->
                    resolvedChats?.let {
                        value =
                            (value?.copy(resolvedChats = resolvedChats)
                                ?: CombinedItems(resolvedChats = resolvedChats))
                    }
                }
            }.map { it.sortedItems() }
        }
    }

    /**
     * Reload and paging both act on the current chatsType, so changing it between calls targets a
     * different list.
     */
    fun reloadChats(): LiveData<Resource<Int>> {
        return chatsRepository.loadChatsList(chatsType)
    }

    fun loadNextPage(): LiveData<Resource<Int>> {
        return chatsRepository.loadChatsListNextPage(chatsType)
    }

    fun leaveChat(chatId: Long, clientId: Long) {
        chatsRepository.leaveChat(chatId, clientId)
    }

    data class EmptyState(
        val isEmpty: Boolean = true,
        val isStartPeriod: Boolean = true,
        val isNewBillingFeatureEnabled: Boolean = true,
        val isOperator: Boolean = false,
        val isAdmin: Boolean = false
    )

    companion object {
        private val FAKE_CHAT_AVAILABLE_PERIOD = TimeUnit.DAYS.toMillis(2)
    }
}
