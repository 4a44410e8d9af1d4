/*
 * Drives chat search by debouncing the repository's shared search query and starting a first-page
 * search for each non-empty query. The results of each search are flattened into a paginated list
 * of chat ids. loadNextPage reads the last debounced query and the current list to request the
 * following page, then appends that page to the same list. chatsType is read at the moment a query
 * is processed, so it must be set before queries arrive.
 */
package com.fensanix.mobile.ui.page.search

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.pagination.PaginationItems
import com.fensanix.mobile.model.pojo.chat.Chat
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.DebounceLiveData
import javax.inject.Inject

class SearchViewModel @Inject constructor(private val chatsRepository: ChatsRepository
) : ViewModel() {

    /**
     * Repository query changes pass through a debounce of 500, so rapid typing produces one search
     * for the final text rather than one per keystroke.
     */
    private val queryLiveData = DebounceLiveData<String>(500)
    private val mListLiveData = MediatorLiveData<PaginationItems<Long>>()
    val progress: LiveData<Resource<List<Chat>>>
    var chatsType: String = ""

    init {
        queryLiveData.addSource(chatsRepository.searchQuery){ query ->
            queryLiveData.value = query
        }

        progress = queryLiveData.switchMap {
            if (TextUtils.isEmpty(it)){
                return@switchMap AbsentLiveData.create<Resource<List<Chat>>>()
            }

            // A null offset requests the first page. TextUtils.isEmpty treats null as empty, so
            // the non-null assertion holds here.
            chatsRepository.searchChats(chatsType, it!!, null)
        }

        mListLiveData.addSource(progress){ chats ->
            ResourceHandler.of(chats)
                    .result { data ->
                        val ids = data.map { it.id }
                        // A full page keeps the last chat's latestActivityDate as the cursor for
                        // the next request. For example, if the last chat of a full page has date
                        // 1700, the offset is 1700. A shorter page, or a null date, gives 0.
                        val offset = if (data.size == ChatsRepository.PAGE_LIMIT) data[data.size - 1].latestActivityDate ?: 0L else 0L
                        // Each new first page replaces the whole list, dropping any pages that
                        // were appended for an earlier query.
                        mListLiveData.value = PaginationItems.create(ids, offset)
                    }
                    .handle()
        }
    }

    fun getList(): LiveData<PaginationItems<Long>> {
        return mListLiveData
    }

    fun loadNextPage(): LiveData<Resource<Int>> {
        val query = queryLiveData.value
        val value = mListLiveData.value
        // There is nothing to page until a query has passed the debounce and a first page has
        // produced a list.
        if (query == null || value == null) {
            return AbsentLiveData.create()
        }

        return chatsRepository.searchChats(chatsType, query, value.offsetPosition).map {
            when(it.state) {
                // success
                Resource.STATE_SUCCESS -> {
                    val loadedChats = it.data
                    if (loadedChats != null) {
                        val ids = loadedChats.map { chat -> chat.id }
                        val offset = if (loadedChats.size == ChatsRepository.PAGE_LIMIT)
                            loadedChats[loadedChats.size - 1].latestActivityDate ?: 0L
                        else
                            0L
                        // Appends to the list captured when this call was made, using the same
                        // 20-item offset rule as the first page, unless the query or list has
                        // since been replaced.
                        if (queryLiveData.value == query && mListLiveData.value === value) {
                            mListLiveData.value = value.add(ids, offset)
                        }
                        return@map Resource.success(loadedChats.size)
                    }

                    // A success that carries no data reports zero loaded chats.
                    return@map Resource.success<Int>(0)
                }
                // error
                Resource.STATE_ERROR -> Resource.error(it.error, it.throwable)
                else -> Resource.loading<Int>()
            }
        }
    }
}
