/*
 * Turns a requested reaction count into grid items. Setting itemsCount loads that count minus one
 * of recent reactions from the repository, and items maps the result to entry items followed by
 * one add item.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.db.entities.DbReactionHistory
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem
import com.fensanix.mobile.ui.dialogs.items.reactions.items.add.AddItem
import com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItem
import javax.inject.Inject

class ReactionsItemViewModel @Inject constructor(
    private val reactionsRepository: ReactionsRepository
) {
    val itemsCount = MutableLiveData<Int>(0)
    /**
     * One slot is kept for the add item, so a count of 6 asks for 5 recent reactions and gives up
     * to 6 cells. A count of 0 or less skips the repository and yields an empty list.
     */
    private val lastReactions: LiveData<List<DbReactionHistory?>> = itemsCount.switchMap {
        if (it > 0) {
            reactionsRepository.getLastReactions(it - 1)
        } else {
            AbsentLiveData.create<List<DbReactionHistory?>>(emptyList())
        }
    }
    val items: LiveData<List<ReactionItem>> = lastReactions.map {
        // An empty result yields only the add item.
        if (it.isEmpty()) {
            return@map listOf<ReactionItem>(AddItem())
        }
        val items = arrayListOf<ReactionItem>()
        for (reaction in it) {
            // Null entries are dropped, so the list can be shorter than requested.
            if (reaction != null) items.add(EntryItem.create(reaction.id))
        }
        items.add(AddItem())
        items
    }
}
