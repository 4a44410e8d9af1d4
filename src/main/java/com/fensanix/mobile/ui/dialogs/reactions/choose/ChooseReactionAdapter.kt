/*
 * Feeds the reaction chooser's pager: setItems swaps in the whole page list, and each position
 * builds a ReactionPageFragment from its PageInfo and the dialog's current chat and message ids.
 */
package com.fensanix.mobile.ui.dialogs.reactions.choose

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.PageInfo
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageFragment

/**
 * Pages of the reaction chooser; each page is a ReactionPageFragment child of the dialog.
 */
class ChooseReactionAdapter(
    private val dialog: ChooseReactionFragment
) : FragmentStateAdapter(dialog) {

    private var items: List<PageInfo> = emptyList()

    fun setItems(items: List<PageInfo>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItem(position: Int): PageInfo = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * The id is the category id's hash, and containsItem derives it the same way, so a kept page
     * fragment is reused only while its category is still in the list.
     */
    override fun getItemId(position: Int): Long = items[position].categoryId.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { it.categoryId.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return ReactionPageFragment.newInstance(items[position], dialog.chatId, dialog.msgId)
    }
}
