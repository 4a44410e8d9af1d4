/*
 * Gives each new row list to AsyncListDiffer, which works out the changes with the given callback
 * off the main thread and then notifies this adapter.
 */
package com.fensanix.core.ui.delegates.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.fensanix.core.ui.delegates.AdapterDelegateItem

class SimpleDiffAdapter<T>(callback: DiffUtil.ItemCallback<AdapterDelegateItem<T>>) : AdapterDelegateAdapter<T>() {

    private val listDiffer = AsyncListDiffer(this, callback)
    private var items: List<AdapterDelegateItem<T>> = emptyList()

    override fun getItems(): List<AdapterDelegateItem<T>> {
        return items
    }

    override fun setItems(value: List<AdapterDelegateItem<T>>) {
        items = value
        listDiffer.submitList(value)
    }

    /**
     * The count and positions come from the differ's current list, which changes only when a diff
     * finishes, while getItems returns the last submitted list at once.
     */
    override fun getItemCount(): Int = listDiffer.currentList.size

    override fun getItem(position: Int): AdapterDelegateItem<T> = listDiffer.currentList[position]
}
