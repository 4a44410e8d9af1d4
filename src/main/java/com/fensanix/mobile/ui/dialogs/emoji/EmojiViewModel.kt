/*
 * Builds the searchable emoji list for the reaction dialog and sends the chosen reaction. A
 * MediatorLiveData rebuilds the items whenever the query or the repository's categories change,
 * each time taking the latest value of the other source. The query is lowercased before matching.
 * addReaction sends the emoji's lowercased unified code, chatId, msgId and the current agent id to
 * the reactions repository, then sets selected to true.
 */
package com.fensanix.mobile.ui.dialogs.emoji

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.model.pojo.emoji.EmojisCategory
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.ui.dialogs.emoji.items.EmojiItem
import com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItem
import com.fensanix.mobile.ui.dialogs.emoji.items.header.HeaderItem

import javax.inject.Inject

class EmojiViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val emojiRepository: EmojiRepository,
    private val reactionsRepository: ReactionsRepository,
) : ViewModel() {

    var chatId: Long = 0

    var msgId: Long = 0

    val query = MutableLiveData<String>()

    private val _items: MediatorLiveData<List<EmojiItem>> = MediatorLiveData()

    val items: LiveData<List<EmojiItem>>
        get() = _items

    private val _selected = MutableLiveData(false)

    val selected: LiveData<Boolean>
        get() = _selected

    init {
        // Starts as an empty list rather than null before either source emits.
        _items.value = emptyList()
        _items.addSource(query) { query ->
            updateItems(
                categories = emojiRepository.emojisCategories.value ?: emptyList(),
                query = query.lowercase()
            )
        }
        _items.addSource(emojiRepository.emojisCategories) { categories ->
            updateItems(
                categories = categories ?: emptyList(),
                query = query.value?.lowercase().orEmpty()
            )
        }
    }

    fun isHeader(position: Int): Boolean {
        // Reads the current list, so position must lie within its size. A null list gives false.
        return items.value?.get(position) is HeaderItem
    }

    fun addReaction(emoji: Emoji) {
        reactionsRepository.changeReaction(
            chatId,
            msgId,
            emoji.unified.lowercase(),
            authRepository.agentId,
        )
        _selected.value = true
    }

    private fun updateItems(categories: List<EmojisCategory>, query: String) {
        val result = mutableListOf<EmojiItem>()
        for (category in categories) {
            // The lookup may give null. With a blank query every entry passes the filter; names
            // without an emoji are left out of the list. A category's title row comes before its
            // emojis and only when at least one of them is shown.
            val categoryEmojis = category.emojis.map { emojiRepository.getEmojiByName(it) }
            // For the query "cat", names mapping to emojis "Cat Face" and "Dog" keep only "Cat
            // Face": one header, then one entry.
            val emojis = categoryEmojis.filter { emoji ->
                query.isBlank() || emoji?.name?.lowercase()?.contains(query) == true
            }
            if (emojis.any { it != null }) result.add(HeaderItem(category))
            for (emoji in emojis) {
                if (emoji != null) result.add(EntryItem(emoji))
            }
        }
        // Replaces the whole list each time, so no categories gives an empty list.
        _items.value = result
    }

}
