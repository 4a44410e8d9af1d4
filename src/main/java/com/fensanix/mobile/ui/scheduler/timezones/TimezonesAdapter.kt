/*
 * Holds the full timezone list and a filtered copy of it, and the recycler shows only the filtered
 * copy, with search handled by an Android Filter. setTimezones replaces both lists and clearSearch
 * restores the full list. The filter builds a subset off the main thread, then publishResults
 * swaps it into filteredItems and refreshes the whole list. Positions and counts always come from
 * filteredItems.
 */
package com.fensanix.mobile.ui.scheduler.timezones

import android.widget.Filter
import android.widget.Filterable

import com.fensanix.mobile.model.pojo.agent.Timezone
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.DelegatesAdapter
import com.fensanix.mobile.ui.scheduler.timezones.item.TimezoneItem

import java.util.Locale

class TimezonesAdapter : DelegatesAdapter<Timezone>(), Filterable {

    /**
     * Unfiltered source for every search; only setTimezones replaces it.
     */
    private var items = emptyList<TimezoneItem>()
    private var filteredItems = emptyList<TimezoneItem>()

    private val filter = TimezonesFilter()

    override fun getFilter(): TimezonesFilter = filter

    fun setTimezones(list: List<Timezone>) {
        items = list.map { TimezoneItem(it) }
        // Each new list resets any active search, so the screen shows everything until the next
        // query.
        filteredItems = items.toMutableList()
        notifyDataSetChanged()
    }

    fun clearSearch() {
        filteredItems = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): AdapterDelegateItem<Timezone> = filteredItems[position]

    override fun getItemCount(): Int = filteredItems.size

    inner class TimezonesFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            if (constraint != null) {
                val query = constraint.toString().lowercase(Locale.getDefault())

                val filterResults = FilterResults()

                val filteredList = mutableListOf<TimezoneItem>()
                // Matching uses the Russian name only when the device language is Russian, the
                // same rule the view model sorts by.
                val isLocaleRu = Locale.getDefault().language == Locale.forLanguageTag("ru").language
                for (item in items) {
                    val nameLocalized = if (isLocaleRu) {
                        item.data?.displayNameRu
                    } else {
                        item.data?.displayNameEn
                    }?.lowercase(Locale.getDefault())
                    // Case-insensitive substring match; an item with no name in the chosen
                    // language is left out.
                    if (nameLocalized?.contains(query) == true) {
                        filteredList.add(item)
                    }
                }
                filterResults.count = filteredList.size
                filterResults.values = filteredList
                return filterResults
            }
            return FilterResults()
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            filteredItems = results?.values as List<TimezoneItem>
            notifyDataSetChanged()
        }
    }
}
